/*
 * Binds the root-check fragment's widgets, which fall into three groups. The first group holds the
 * root, superuser, su location and SELinux result views. The second holds the device property text
 * views, and the third holds the status icon, layouts and premium button. The constructor looks
 * each one up by id in the given root view, with a cast check. unbind drops the fragment reference
 * and nulls every one of these fields, and only the first call succeeds. Several fields are bound
 * to ids whose names differ from the field names, so the id in each call, not the field name, must
 * match the layout.
 */
package com.lornerex.rootchecker.fragments;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornerex.rootchecker.R;
import com.lornerex.rootchecker.custom.ImpactTextView;

public class RootFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value to detect a repeated call.
   */
  private RootFragment target;

  public RootFragment_ViewBinding(RootFragment target, View view) {
    // The target is saved before any lookup, so it is set even if a lookup below throws partway
    // through.
    this.target = target;

    // The field is bound to the id verifyRootCardView1, not verifyRootCardView, and the layout
    // view must be a CardView or the cast check throws.
    target.verifyRootCardView = Utils.findRequiredViewAsType(view, R.id.verifyRootCardView1, "field 'verifyRootCardView'", CardView.class);
    // This result view is requested as ImpactTextView, so a plain TextView with this id in the
    // layout would fail the type check.
    target.rootCheckTextView = Utils.findRequiredViewAsType(view, R.id.rootCheckTextView, "field 'rootCheckTextView'", ImpactTextView.class);
    target.superUserCheckHeading = Utils.findRequiredViewAsType(view, R.id.superUserCheckHeading, "field 'superUserCheckHeading'", TextView.class);
    target.rootCheckHeading = Utils.findRequiredViewAsType(view, R.id.rootCheckHeading, "field 'rootCheckHeading'", TextView.class);
    target.suLocationCheckHeading = Utils.findRequiredViewAsType(view, R.id.suLocationCheckHeading, "field 'suLocationCheckHeading'", TextView.class);
    target.SELinuxCheckHeading = Utils.findRequiredViewAsType(view, R.id.SELinuxCheckHeading, "field 'SELinuxCheckHeading'", TextView.class);
    target.SELinuxCheckTextView = Utils.findRequiredViewAsType(view, R.id.SELinuxCheckTextView, "field 'SELinuxCheckTextView'", TextView.class);
    // Although the field is named like a button, the lookup only requires a TextView, which a
    // Button also satisfies.
    target.CheckRootButton = Utils.findRequiredViewAsType(view, R.id.checkRootButton, "field 'CheckRootButton'", TextView.class);
    // From here to radiotext, each id names one device property text view. All are required, so
    // removing any of them from the layout makes binding throw.
    target.boardtext = Utils.findRequiredViewAsType(view, R.id.boardtext, "field 'boardtext'", TextView.class);
    target.bootloadertext = Utils.findRequiredViewAsType(view, R.id.bootloadertext, "field 'bootloadertext'", TextView.class);
    target.brandtext = Utils.findRequiredViewAsType(view, R.id.brandtext, "field 'brandtext'", TextView.class);
    target.cpuab1text = Utils.findRequiredViewAsType(view, R.id.cpuab1text, "field 'cpuab1text'", TextView.class);
    target.cpuab2text = Utils.findRequiredViewAsType(view, R.id.cpuab2text, "field 'cpuab2text'", TextView.class);
    target.devicetext = Utils.findRequiredViewAsType(view, R.id.devicetext, "field 'devicetext'", TextView.class);
    target.displaytext = Utils.findRequiredViewAsType(view, R.id.displaytext, "field 'displaytext'", TextView.class);
    target.fingerprinttext = Utils.findRequiredViewAsType(view, R.id.fingerprinttext, "field 'fingerprinttext'", TextView.class);
    target.hardwaretext = Utils.findRequiredViewAsType(view, R.id.hardwaretext, "field 'hardwaretext'", TextView.class);
    target.hosttext = Utils.findRequiredViewAsType(view, R.id.hosttext, "field 'hosttext'", TextView.class);
    target.idtext = Utils.findRequiredViewAsType(view, R.id.idtext, "field 'idtext'", TextView.class);
    target.manufacturertext = Utils.findRequiredViewAsType(view, R.id.manufacturertext, "field 'manufacturertext'", TextView.class);
    target.modeltext = Utils.findRequiredViewAsType(view, R.id.modeltext, "field 'modeltext'", TextView.class);
    // The field name is product but the id is producttext, unlike its neighbours, where the field
    // and id names match.
    target.product = Utils.findRequiredViewAsType(view, R.id.producttext, "field 'product'", TextView.class);
    target.serialtext = Utils.findRequiredViewAsType(view, R.id.serialtext, "field 'serialtext'", TextView.class);
    target.tagstext = Utils.findRequiredViewAsType(view, R.id.tagstext, "field 'tagstext'", TextView.class);
    target.typetext = Utils.findRequiredViewAsType(view, R.id.typetext, "field 'typetext'", TextView.class);
    target.usertext = Utils.findRequiredViewAsType(view, R.id.usertext, "field 'usertext'", TextView.class);
    target.codenametext = Utils.findRequiredViewAsType(view, R.id.codenametext, "field 'codenametext'", TextView.class);
    target.incrementaltext = Utils.findRequiredViewAsType(view, R.id.incrementaltext, "field 'incrementaltext'", TextView.class);
    target.releasetext = Utils.findRequiredViewAsType(view, R.id.releasetext, "field 'releasetext'", TextView.class);
    target.sdktext = Utils.findRequiredViewAsType(view, R.id.sdktext, "field 'sdktext'", TextView.class);
    target.radiotext = Utils.findRequiredViewAsType(view, R.id.radiotext, "field 'radiotext'", TextView.class);
    target.displayheading = Utils.findRequiredViewAsType(view, R.id.displayheading, "field 'displayheading'", TextView.class);
    target.fingerprintheading = Utils.findRequiredViewAsType(view, R.id.fingerprintheading, "field 'fingerprintheading'", TextView.class);
    // The remaining fields use ids that differ from the field names: root_available_icon,
    // superuserApps, suLocationCheckTextView and get_premium_button.
    target.rootAvailable = Utils.findRequiredViewAsType(view, R.id.root_available_icon, "field 'rootAvailable'", ImageView.class);
    target.superuserAppsLayout = Utils.findRequiredViewAsType(view, R.id.superuserApps, "field 'superuserAppsLayout'", LinearLayout.class);
    target.suLocationLayout = Utils.findRequiredViewAsType(view, R.id.suLocationLayout, "field 'suLocationLayout'", LinearLayout.class);
    target.suLocationTextView = Utils.findRequiredViewAsType(view, R.id.suLocationCheckTextView, "field 'suLocationTextView'", TextView.class);
    // get_premium_button is the same id the BusyBox fragment binds, so each fragment finds its own
    // copy within its own root view.
    target.getPremium = Utils.findRequiredViewAsType(view, R.id.get_premium_button, "field 'getPremium'", Button.class);
  }

  @Override
  public void unbind() {
    RootFragment target = this.target;
    // Guards against a second unbind, which would otherwise null the fields of a target that has
    // already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here as well. A field added to one list
    // without the other either stays referenced after unbind or is never bound.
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
  }
}
