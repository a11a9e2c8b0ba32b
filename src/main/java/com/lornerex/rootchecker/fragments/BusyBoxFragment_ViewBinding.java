/*
 * Fills the BusyBox fragment's view fields from an inflated layout, then clears them on unbind.
 * The constructor resolves each id against the given root view and assigns the result straight
 * into the fragment's fields. unbind reverses this exactly once, so the fragment stops holding
 * references to views that are no longer shown.
 */
package com.lornerex.rootchecker.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerex.rootchecker.R;
import com.lornerex.rootchecker.custom.ImpactTextView;

public class BusyBoxFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and the first unbind; null here marks the
   * bindings as cleared.
   */
  private BusyBoxFragment target;

  public BusyBoxFragment_ViewBinding(BusyBoxFragment target, View view) {
    // Lookups run top to bottom, so if a later id is missing, the earlier fields are already
    // assigned when the exception leaves the constructor.
    this.target = target;

    target.busyBoxCheckHeading = Utils.findRequiredViewAsType(view, R.id.busyBoxCheckHeading, "field 'busyBoxCheckHeading'", TextView.class);
    // findRequiredViewAsType casts the found view to the given class, so the layout must declare
    // this view as an ImpactTextView (or a subclass), not a plain TextView.
    target.busyBoxCheckTextView = Utils.findRequiredViewAsType(view, R.id.busyBoxCheckTextView, "field 'busyBoxCheckTextView'", ImpactTextView.class);
    target.busyBoxLocationCheckHeading = Utils.findRequiredViewAsType(view, R.id.busyBoxLocationCheckHeading, "field 'busyBoxLocationCheckHeading'", TextView.class);
    target.busyBoxLocationCheckTextView = Utils.findRequiredViewAsType(view, R.id.busyBoxLocationCheckTextView, "field 'busyBoxLocationCheckTextView'", TextView.class);
    target.busyBoxVersionCheckHeading = Utils.findRequiredViewAsType(view, R.id.busyBoxVersionCheckHeading, "field 'busyBoxVersionCheckHeading'", TextView.class);
    target.busyBoxVersionCheckTextView = Utils.findRequiredViewAsType(view, R.id.busyBoxVersionCheckTextView, "field 'busyBoxVersionCheckTextView'", TextView.class);
    target.busyBoxCommandsCheckHeading = Utils.findRequiredViewAsType(view, R.id.busyBoxCommandsCheckHeading, "field 'busyBoxCommandsCheckHeading'", TextView.class);
    target.busyBoxCommandsCheckTextView = Utils.findRequiredViewAsType(view, R.id.busyBoxCommandsCheckTextView, "field 'busyBoxCommandsCheckTextView'", TextView.class);
    // Field and id names differ from here on (checkBusyBoxButton, busybox_available_icon,
    // busyboxLocationLayout, get_premium_button), so renaming either side means updating only this
    // line, while the quoted string only labels the error message.
    target.busyBoxButton = Utils.findRequiredViewAsType(view, R.id.checkBusyBoxButton, "field 'busyBoxButton'", Button.class);
    target.busyBoxAvailableIcon = Utils.findRequiredViewAsType(view, R.id.busybox_available_icon, "field 'busyBoxAvailableIcon'", ImageView.class);
    target.busyBoxLocationLayout = Utils.findRequiredViewAsType(view, R.id.busyboxLocationLayout, "field 'busyBoxLocationLayout'", LinearLayout.class);
    target.getPremium = Utils.findRequiredViewAsType(view, R.id.get_premium_button, "field 'getPremium'", Button.class);
  }

  @Override
  public void unbind() {
    BusyBoxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a repeated call fails at the check
    // above even if clearing is interrupted.
    this.target = null;

    target.busyBoxCheckHeading = null;
    target.busyBoxCheckTextView = null;
    target.busyBoxLocationCheckHeading = null;
    target.busyBoxLocationCheckTextView = null;
    target.busyBoxVersionCheckHeading = null;
    target.busyBoxVersionCheckTextView = null;
    target.busyBoxCommandsCheckHeading = null;
    target.busyBoxCommandsCheckTextView = null;
    target.busyBoxButton = null;
    target.busyBoxAvailableIcon = null;
    target.busyBoxLocationLayout = null;
    target.getPremium = null;
  }
}
