/*
 * Hands the fragment, finder and source object to a new RootFragmentBinding, which is returned as
 * that binding's Unbinder.
 */
package com.lornerex.rootchecker.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RootFragment_ViewBinder implements ViewBinder<RootFragment> {
  @Override public Unbinder bind(Finder finder, RootFragment target, Object source) {
    return new RootFragmentBinding<>(target, finder, source);
  }
}
