/*
 * Connects the view fields of a RootFragment to the views of its layout. These fields cover root
 * and su check results, SELinux status, superuser apps, a premium button and a set of device
 * property texts. The constructor fills each field from finder.a with the source, a layout id, a
 * field description and the expected view class. unbind later nulls the same fields before
 * dropping the target; it works only once, because a null target makes it throw
 * IllegalStateException.
 */
package com.lornerex.rootchecker.fragments;

import android.support.v7.widget.CardView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lornerex.rootchecker.R;
import com.lornerex.rootchecker.custom.ImpactTextView;

/**
 * T may be RootFragment or a subclass. The fields it sets are assigned directly rather than
 * through setters, so they must remain reachable from this package.
 */
public class RootFragmentBinding<T extends RootFragment> implements Unbinder {
    protected T target;

    public RootFragmentBinding(T target, butterknife.internal.Finder finder, Object source) {
        this.target = target;

        // verifyRootCardView comes from the verifyRootCardView1 id, one of several places where a
        // field name and its id differ.
        target.verifyRootCardView = finder.a(source, R.id.verifyRootCardView1, "field 'verifyRootCardView'", CardView.class);
        target.rootCheckTextView = finder.a(source, R.id.rootCheckTextView, "field 'rootCheckTextView'", ImpactTextView.class);
        target.superUserCheckHeading = finder.a(source, R.id.superUserCheckHeading, "field 'superUserCheckHeading'", TextView.class);
        target.rootCheckHeading = finder.a(source, R.id.rootCheckHeading, "field 'rootCheckHeading'", TextView.class);
        target.suLocationCheckHeading = finder.a(source, R.id.suLocationCheckHeading, "field 'suLocationCheckHeading'", TextView.class);
        target.SELinuxCheckHeading = finder.a(source, R.id.SELinuxCheckHeading, "field 'SELinuxCheckHeading'", TextView.class);
        target.SELinuxCheckTextView = finder.a(source, R.id.SELinuxCheckTextView, "field 'SELinuxCheckTextView'", TextView.class);
        // CheckRootButton is looked up with TextView.class even though it is named as a button.
        // Whatever class is passed here must match the field's declared type in RootFragment.
        target.CheckRootButton = finder.a(source, R.id.checkRootButton, "field 'CheckRootButton'", TextView.class);
        target.boardtext = finder.a(source, R.id.boardtext, "field 'boardtext'", TextView.class);
        target.bootloadertext = finder.a(source, R.id.bootloadertext, "field 'bootloadertext'", TextView.class);
        target.brandtext = finder.a(source, R.id.brandtext, "field 'brandtext'", TextView.class);
        target.cpuab1text = finder.a(source, R.id.cpuab1text, "field 'cpuab1text'", TextView.class);
        target.cpuab2text = finder.a(source, R.id.cpuab2text, "field 'cpuab2text'", TextView.class);
        target.devicetext = finder.a(source, R.id.devicetext, "field 'devicetext'", TextView.class);
        target.displaytext = finder.a(source, R.id.displaytext, "field 'displaytext'", TextView.class);
        target.fingerprinttext = finder.a(source, R.id.fingerprinttext, "field 'fingerprinttext'", TextView.class);
        target.hardwaretext = finder.a(source, R.id.hardwaretext, "field 'hardwaretext'", TextView.class);
        target.hosttext = finder.a(source, R.id.hosttext, "field 'hosttext'", TextView.class);
        target.idtext = finder.a(source, R.id.idtext, "field 'idtext'", TextView.class);
        target.manufacturertext = finder.a(source, R.id.manufacturertext, "field 'manufacturertext'", TextView.class);
        target.modeltext = finder.a(source, R.id.modeltext, "field 'modeltext'", TextView.class);
        // product binds to producttext and suLocationTextView to suLocationCheckTextView; these
        // pairs break the usual name-equals-id pattern.
        target.product = finder.a(source, R.id.producttext, "field 'product'", TextView.class);
        target.serialtext = finder.a(source, R.id.serialtext, "field 'serialtext'", TextView.class);
        target.tagstext = finder.a(source, R.id.tagstext, "field 'tagstext'", TextView.class);
        target.typetext = finder.a(source, R.id.typetext, "field 'typetext'", TextView.class);
        target.usertext = finder.a(source, R.id.usertext, "field 'usertext'", TextView.class);
        target.codenametext = finder.a(source, R.id.codenametext, "field 'codenametext'", TextView.class);
        target.incrementaltext = finder.a(source, R.id.incrementaltext, "field 'incrementaltext'", TextView.class);
        target.releasetext = finder.a(source, R.id.releasetext, "field 'releasetext'", TextView.class);
        target.sdktext = finder.a(source, R.id.sdktext, "field 'sdktext'", TextView.class);
        target.radiotext = finder.a(source, R.id.radiotext, "field 'radiotext'", TextView.class);
        target.displayheading = finder.a(source, R.id.displayheading, "field 'displayheading'", TextView.class);
        target.fingerprintheading = finder.a(source, R.id.fingerprintheading, "field 'fingerprintheading'", TextView.class);
        // rootAvailable is the only ImageView here, and superuserAppsLayout and suLocationLayout
        // are the only LinearLayouts. Their class arguments therefore differ from the TextView
        // used on most lines.
        target.rootAvailable = finder.a(source, R.id.root_available_icon, "field 'rootAvailable'", ImageView.class);
        target.superuserAppsLayout = finder.a(source, R.id.superuserApps, "field 'superuserAppsLayout'", LinearLayout.class);
        target.suLocationLayout = finder.a(source, R.id.suLocationLayout, "field 'suLocationLayout'", LinearLayout.class);
        target.suLocationTextView = finder.a(source, R.id.suLocationCheckTextView, "field 'suLocationTextView'", TextView.class);
        // getPremium uses get_premium_button, the same id that BusyBoxFragmentBinding binds for
        // its own getPremium field.
        target.getPremium = finder.a(source, R.id.get_premium_button, "field 'getPremium'", Button.class);
    }

    @Override
    public void unbind() {
        // Blocks a second unbind, since the first call ends by setting target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field set in the constructor is nulled here in the same order. A field added above
        // needs a matching line here, or the fragment keeps a reference to its old view.
        target.verifyRootCardView = null;
        target.rootCheckTextView = null;
        target.superUserCheckHeading = null;
        target.rootCheckHeading = null;
        target.suLocationCheckHeading = null;
        target.SELinuxCheckHeading = null;
        target.SELinuxCheckTextView = null;
        target.CheckRootButton = null;
        target.boardtext = null;
        target.bootloadertext = null;
        target.brandtext = null;
        target.cpuab1text = null;
        target.cpuab2text = null;
        target.devicetext = null;
        target.displaytext = null;
        target.fingerprinttext = null;
        target.hardwaretext = null;
        target.hosttext = null;
        target.idtext = null;
        target.manufacturertext = null;
        target.modeltext = null;
        target.product = null;
        target.serialtext = null;
        target.tagstext = null;
        target.typetext = null;
        target.usertext = null;
        target.codenametext = null;
        target.incrementaltext = null;
        target.releasetext = null;
        target.sdktext = null;
        target.radiotext = null;
        target.displayheading = null;
        target.fingerprintheading = null;
        target.rootAvailable = null;
        target.superuserAppsLayout = null;
        target.suLocationLayout = null;
        target.suLocationTextView = null;
        target.getPremium = null;

        this.target = null;
    }
}
