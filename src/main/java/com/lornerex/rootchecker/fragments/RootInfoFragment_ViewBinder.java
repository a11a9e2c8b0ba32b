/*
 * Gives ButterKnife a new RootInfoFragmentBinding on each bind call, passing the finder, target
 * fragment and source through unchanged.
 */
package com.lornerex.rootchecker.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RootInfoFragment_ViewBinder implements ViewBinder<RootInfoFragment> {
  @Override public Unbinder bind(Finder finder,
      RootInfoFragment target, Object source) {
    return new RootInfoFragmentBinding<RootInfoFragment>(target, finder, source);
  }
}
