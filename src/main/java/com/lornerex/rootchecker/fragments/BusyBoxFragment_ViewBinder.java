/*
 * Butterknife entry point for BusyBoxFragment: bind builds a BusyBoxFragmentBinding from the
 * target, finder and source, and returns it as the Unbinder.
 */
package com.lornerex.rootchecker.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BusyBoxFragment_ViewBinder implements ViewBinder<BusyBoxFragment> {
  @Override
  public Unbinder bind(Finder finder, BusyBoxFragment target, Object source) {
    return new BusyBoxFragmentBinding<>(target, finder, source);
  }
}
