/*
 * Binds the info fragment's two text views by id from the given root view and clears both on
 * unbind. Either id missing from the layout makes the constructor throw. A second unbind throws
 * because the target is already null.
 */
package com.lornerex.rootchecker.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerex.rootchecker.R;

public class RootInfoFragment_ViewBinding implements Unbinder {
  private RootInfoFragment target;

  public RootInfoFragment_ViewBinding(RootInfoFragment target, View view) {
    this.target = target;

    target.whatIsRootTextView = Utils.findRequiredViewAsType(view, R.id.whatIsRootTextView, "field 'whatIsRootTextView'", TextView.class);
    target.whyToRootTextView = Utils.findRequiredViewAsType(view, R.id.whyToRootTextView, "field 'whyToRootTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    RootInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what makes the null check above reject any later unbind.
    this.target = null;

    target.whatIsRootTextView = null;
    target.whyToRootTextView = null;
  }
}
