package com.lornerex.rootchecker.fragments;

import butterknife.Unbinder;

public final class RootFragment_ViewBinder implements butterknife.a.b_2<RootFragment> {
  @Override public Unbinder a(butterknife.a.a_2 finder, RootFragment target, Object source) {
    return new RootFragmentBinding<>(target, finder, source);
  }
}
