/*
 * Connects the view fields of a BusyBoxFragment to the views of its layout and later clears them.
 * The constructor sets each of the twelve fields from finder.a, passing the source, a layout id, a
 * field description and the expected view class. unbind sets the same twelve fields back to null
 * and then drops the target, so a second unbind throws IllegalStateException.
 */
package com.lornerex.rootchecker.fragments;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lornerex.rootchecker.R;
import com.lornerex.rootchecker.custom.ImpactTextView;

/**
 * The fields are assigned directly, so they must stay non-private and in this package in
 * BusyBoxFragment; T may be that class or any subclass.
 */
public class BusyBoxFragmentBinding<T extends BusyBoxFragment> implements Unbinder {
    protected T target;

    public BusyBoxFragmentBinding(T target, butterknife.internal.Finder finder, Object source) {
        this.target = target;

        target.busyBoxCheckHeading = finder.a(source, R.id.busyBoxCheckHeading, "field 'busyBoxCheckHeading'", TextView.class);
        target.busyBoxCheckTextView = finder.a(source, R.id.busyBoxCheckTextView, "field 'busyBoxCheckTextView'", ImpactTextView.class);
        target.busyBoxLocationCheckHeading = finder.a(source, R.id.busyBoxLocationCheckHeading, "field 'busyBoxLocationCheckHeading'", TextView.class);
        target.busyBoxLocationCheckTextView = finder.a(source, R.id.busyBoxLocationCheckTextView, "field 'busyBoxLocationCheckTextView'", TextView.class);
        target.busyBoxVersionCheckHeading = finder.a(source, R.id.busyBoxVersionCheckHeading, "field 'busyBoxVersionCheckHeading'", TextView.class);
        target.busyBoxVersionCheckTextView = finder.a(source, R.id.busyBoxVersionCheckTextView, "field 'busyBoxVersionCheckTextView'", TextView.class);
        target.busyBoxCommandsCheckHeading = finder.a(source, R.id.busyBoxCommandsCheckHeading, "field 'busyBoxCommandsCheckHeading'", TextView.class);
        target.busyBoxCommandsCheckTextView = finder.a(source, R.id.busyBoxCommandsCheckTextView, "field 'busyBoxCommandsCheckTextView'", TextView.class);
        // Field and id names differ here (busyBoxButton uses checkBusyBoxButton), so renaming
        // either side means editing this line and its partner in unbind.
        target.busyBoxButton = finder.a(source, R.id.checkBusyBoxButton, "field 'busyBoxButton'", Button.class);
        target.busyBoxAvailableIcon = finder.a(source, R.id.busybox_available_icon, "field 'busyBoxAvailableIcon'", ImageView.class);
        target.busyBoxLocationLayout = finder.a(source, R.id.busyboxLocationLayout, "field 'busyBoxLocationLayout'", LinearLayout.class);
        target.getPremium = finder.a(source, R.id.get_premium_button, "field 'getPremium'", Button.class);
    }

    @Override
    public void unbind() {
        // A null target marks a binding that has already been cleared, so unbind can succeed only
        // once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

        this.target = null;
    }
}
