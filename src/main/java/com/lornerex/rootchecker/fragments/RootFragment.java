/*
 * Shows whether the device appears rooted, which superuser apps are installed, where an su binary
 * sits and with what permissions, the SELinux mode, and a table of build properties. onCreateView
 * binds the views, runs every check once and fills the build fields. The check button hides the
 * results, waits 1.2 seconds on a CountDownTimer and then reruns the checks. Each list-building
 * method clears its container first, so a repeat run replaces rows rather than adding to them. Two
 * native ad views load only when no purchase is recorded and the showAds preference is "Yes", and
 * they pause and resume with the fragment.
 */
package com.lornerex.rootchecker.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerex.rootchecker.R;
import com.lornerex.rootchecker.util.BillingConstants;
import com.lornerex.rootchecker.util.NetworkUtil;
import com.lornerex.rootchecker.util.RootUtil;
import com.lornerex.rootchecker.custom.ImpactTextView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The check methods touch the bound views and call getActivity() directly, so they must run only
 * while the fragment is attached and its view exists, between onCreateView and onDestroyView.
 */
public class RootFragment extends Fragment {

    String[] versionNames = { "Froyo", "Gingerbread", "Honeycomb", "Jellybean", "Kitkat", "Lollipop", "Marshmallow", "Nougat"};

    /**
     * Looked up by id in onCreateView and null until then, which is why the resume and pause hooks
     * test them before use.
     */
    NativeExpressAdView adView, adView2;

    /**
     * Each card wraps one ad view. It is hidden when its ad fails or there is no network, and
     * shown when its ad loads.
     */
    CardView adsCard, adsCard2;
    /**
     * startRootCheck swaps these two: the check layout is visible while a timed recheck runs, and
     * the result layout is visible after it finishes.
     */
    LinearLayout checkRootLayout, rootResultLayout;
    /**
     * Keeps the latest recheck timer so onDestroyView can cancel it.
     */
    private CountDownTimer checkTimer;

    @BindView(R.id.SELinuxCheckTextView)
    TextView SELinuxCheckTextView;

    @BindView(R.id.rootCheckTextView)
    ImpactTextView rootCheckTextView;

    @BindView(R.id.checkRootButton)
    TextView CheckRootButton;

    @BindView(R.id.get_premium_button)
    Button getPremium;

    @BindView(R.id.SELinuxCheckHeading)
    TextView SELinuxCheckHeading;

    @BindView(R.id.suLocationLayout)
    LinearLayout suLocationLayout;

    @BindView(R.id.suLocationCheckTextView)
    TextView suLocationTextView;

    @BindView(R.id.suLocationCheckHeading)
    TextView suLocationCheckHeading;

    @BindView(R.id.superuserApps)
    LinearLayout superuserAppsLayout;

    @BindView(R.id.superUserCheckHeading)
    TextView superUserCheckHeading;

    @BindView(R.id.rootCheckHeading)
    TextView rootCheckHeading;

    @BindView(R.id.root_available_icon)
    ImageView rootAvailable;


    @BindView(R.id.verifyRootCardView1)
    CardView verifyRootCardView;

    @BindView(R.id.boardtext)
    TextView boardtext;
    @BindView(R.id.bootloadertext)
    TextView bootloadertext;
    @BindView(R.id.brandtext)
    TextView brandtext;
    @BindView(R.id.codenametext)
    TextView codenametext;
    @BindView(R.id.cpuab1text)
    TextView cpuab1text;
    @BindView(R.id.cpuab2text)
    TextView cpuab2text;
    @BindView(R.id.devicetext)
    TextView devicetext;
    @BindView(R.id.displayheading)
    TextView displayheading;
    @BindView(R.id.displaytext)
    TextView displaytext;
    @BindView(R.id.fingerprintheading)
    TextView fingerprintheading;
    @BindView(R.id.fingerprinttext)
    TextView fingerprinttext;
    @BindView(R.id.hardwaretext)
    TextView hardwaretext;
    @BindView(R.id.hosttext)
    TextView hosttext;
    @BindView(R.id.idtext)
    TextView idtext;
    @BindView(R.id.incrementaltext)
    TextView incrementaltext;
    @BindView(R.id.manufacturertext)
    TextView manufacturertext;
    @BindView(R.id.modeltext)
    TextView modeltext;
    @BindView(R.id.releasetext)
    TextView releasetext;
    @BindView(R.id.producttext)
    TextView product;
    @BindView(R.id.radiotext)
    TextView radiotext;
    @BindView(R.id.sdktext)
    TextView sdktext;
    @BindView(R.id.serialtext)
    TextView serialtext;
    @BindView(R.id.tagstext)
    TextView tagstext;
    @BindView(R.id.typetext)
    TextView typetext;
    @BindView(R.id.usertext)
    TextView usertext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Default preference file; the purchase flag read at the end of onCreateView decides whether
     * ads load at all.
     */
    SharedPreferences defaultPreferences;
    /**
     * Private "Updater" preference file; only its showAds string is read here.
     */
    private SharedPreferences updaterPreferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes true to setHasOptionsMenu before inflating, so this fragment's option state is set before any
        // view exists.
        setHasOptionsMenu(true);

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_root, container, false);
        // Fills every @BindView field from the inflated view, so it must run before any of those
        // fields is used below.
        ButterKnife.bind(this, view);

        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        updaterPreferences = getActivity().getSharedPreferences("Updater", Context.MODE_PRIVATE);

        // Ads
        adView = view.findViewById(R.id.nativeAdView);
        adView2 = view.findViewById(R.id.nativeAdView2);

        adsCard = view.findViewById(R.id.adsView);
        adsCard2 = view.findViewById(R.id.adsView2);

        checkRootLayout = view.findViewById(R.id.check_root_layout);
        rootResultLayout = view.findViewById(R.id.root_result_layout);

        TextView message = new TextView(getActivity(), null, android.R.attr.textAppearanceLarge);

        LinearLayout.LayoutParams lpp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 16.0f);
        message.setLayoutParams(lpp);

        message.setText("Checking for Superuser apps");
        message.setAllCaps(false);
        message.setTextColor(getResources().getColor(android.R.color.primary_text_light));
        message.setTextSize(18.0f);

        superuserAppsLayout.addView(message);

        // Set text for su location results message
        message = new TextView(getActivity(), null, android.R.attr.textAppearanceLarge);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 16.0f);
        message.setLayoutParams(lp);

        message.setText("Binary Location");
        message.setTextColor(getResources().getColor(android.R.color.primary_text_light));
        message.setAllCaps(false);
        message.setTextSize(18.0f);

        suLocationLayout.addView(message);


        getPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUpgradeDialog();
            }
        });

        // updateRootStatus also calls the three methods below itself. Each of them clears its
        // container before adding rows, so running them again still leaves a single set of
        // results.
        updateRootStatus();
        populateSuperuserApps();
        updateSelinuxStatus();
        populateSuLocations();

        // A tap starts a delayed recheck instead of rechecking at once, so the check layout stays
        // visible for the timer's length.
        CheckRootButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRootCheck();
            }
        });


        // The Build values are static strings set by the platform. An exception here ends the
        // block early, which leaves the later fields unset.
        try
        {
            boardtext.setText(android.os.Build.BOARD);
            bootloadertext.setText(android.os.Build.BOOTLOADER);
            brandtext.setText(android.os.Build.BRAND);
            cpuab1text.setText(Build.CPU_ABI);
            cpuab2text.setText(android.os.Build.CPU_ABI2);
            devicetext.setText(android.os.Build.DEVICE);
            displaytext.setText(android.os.Build.DISPLAY);
            fingerprinttext.setText(android.os.Build.FINGERPRINT);
            hardwaretext.setText(android.os.Build.HARDWARE);
            hosttext.setText(android.os.Build.HOST);
            idtext.setText(android.os.Build.ID);
            manufacturertext.setText(android.os.Build.MANUFACTURER);
            modeltext.setText(android.os.Build.MODEL);
            product.setText(android.os.Build.PRODUCT);
            serialtext.setText(android.os.Build.SERIAL);
            tagstext.setText(android.os.Build.TAGS);
            typetext.setText(android.os.Build.TYPE);
            usertext.setText(android.os.Build.USER);
            codenametext.setText(android.os.Build.VERSION.CODENAME);
            incrementaltext.setText(android.os.Build.VERSION.INCREMENTAL);
            releasetext.setText(android.os.Build.VERSION.RELEASE);
            sdktext.setText(android.os.Build.VERSION.SDK);
            radiotext.setText(android.os.Build.RADIO);
        }
        catch (Exception e1)
        {
            Toast.makeText(getContext(), "", Toast.LENGTH_SHORT).show();
        }
        // Runs once after the first layout pass: the listener removes itself, then gives the
        // heading the measured height of the display text so a value that wraps stays level with
        // its label.
        displaytext.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                displaytext.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height =displaytext.getHeight();
                displayheading.setHeight(height);
            }
        });
        // The same one-shot height copy, for the fingerprint label and value.
        fingerprinttext.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                fingerprinttext.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height =fingerprinttext.getHeight();
                fingerprintheading.setHeight(height);
            }
        });


        // A missing purchase flag counts as not purchased, so ads load unless a purchase is stored
        // and showAds also permits them.
        if (!defaultPreferences.getBoolean(BillingConstants.purchasedState, false)) {
            if (showAdsEnabled()) {
                loadAds();
            }
        }

        return view;
    }

    /**
     * Hides the results and shows the check layout, then after 1200 ms reruns all four checks and
     * swaps the layouts back. The 300 ms interval drives only an empty onTick, so the timer's sole
     * effect is the delay.
     */
    void startRootCheck() {

        rootResultLayout.setVisibility(View.GONE);
        checkRootLayout.setVisibility(View.VISIBLE);

        checkTimer = new CountDownTimer(1200, 300) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // onFinish runs on the thread that created the timer, here the main thread after a
                // click, so the checks can update views directly. The package lookups, file checks
                // and ls command run on that thread too.
                updateRootStatus();
                populateSuperuserApps();
                populateSuLocations();
                updateSelinuxStatus();

                rootResultLayout.setVisibility(View.VISIBLE);
                checkRootLayout.setVisibility(View.GONE);
            }
        }.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ad views are null only before the view is created, for example if onResume runs before
        // onCreateView.
        if (adView != null) {
            adView.resume();
        }
        if (adView2 != null) {
            adView2.resume();
        }
    }

    /**
     * Pauses both ad views, if they exist, before the fragment stops being visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (adView2 != null) {
            adView2.pause();
        }
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A check still running would write into the views that are going.
        if (checkTimer != null) {
            checkTimer.cancel();
        }
    }

    /**
     * A missing value defaults to "Yes", so ads are enabled unless some other string is stored.
     * The comparison is case-sensitive.
     */
    private boolean showAdsEnabled() {
        return updaterPreferences.getString("showAds", "Yes").equals("Yes");
    }

    /**
     * Builds the dialog from its own inflated layout. The listeners capture the final dialog, so
     * both buttons dismiss it; the unlock button first opens the store page for
     * BillingConstants.packageName.
     */
    public void showUpgradeDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(R.layout.dialog_upgrade_pro, null);

        ImageButton closeButton = dialogView.findViewById(R.id.close_dialog);
        LinearLayout unlockPro = dialogView.findViewById(R.id.unlock_pro_button);

        final android.support.v7.app.AlertDialog dialog = builder.setView(dialogView).create();
        dialog.show();
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        unlockPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlayStore(BillingConstants.packageName);
                dialog.dismiss();
            }
        });
    }

    /**
     * Tries the store app's market URI first. ActivityNotFoundException means no app handles that
     * scheme, so the same page is opened as a web URL instead.
     */
    private void openPlayStore(String packageName) {
        try {
            getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
    /**
     * Set true by whichever ad loads first; nothing in this class resets it.
     */
    boolean adLoaded = false;
    /**
     * Called only from onCreateView after the purchase and preference checks, so both ad views and
     * cards are already looked up.
     */
    private void loadAds()
    {

        // With no network, no request is made and both cards are hidden below.
        if (NetworkUtil.isNetworkConnected(getActivity()))
        {
            AdRequest adRequest2 = new AdRequest.Builder()
                    .build();

            adView2.loadAd(adRequest2);
            // Only failure and success change the screen. A failure hides this card; a success
            // shows the view and its card and sets adLoaded. The other overrides only pass the
            // call on to super.
            adView2.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    adsCard2.setVisibility(View.GONE);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView2.setVisibility(View.VISIBLE);
                    adsCard2.setVisibility(View.VISIBLE);
                    adLoaded = true;
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }
            });

            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            adView.loadAd(adRequest);
            // Same handling for the first ad view and its card.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    adsCard.setVisibility(View.GONE);
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adsCard.setVisibility(View.VISIBLE);
                    adLoaded = true;
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }
            });
        }
        else {

            // With no connection both cards are hidden, so no empty ad space shows.
            adsCard.setVisibility(View.GONE);

            adsCard2.setVisibility(View.GONE);
        }
    }

    /**
     * Text and colors follow RootUtil.isDeviceRooted(). On a rooted device with model "ABC" and
     * release "9", the text reads "Congratulations! Your ABC (Android 9) is Rooted" and the icon
     * is shown; otherwise the icon is removed from the layout.
     */
    void updateRootStatus() {

        if (RootUtil.isDeviceRooted()) {
            rootCheckTextView.setTextColor(getActivity().getResources().getColor(R.color.green));
            rootCheckTextView.setText("Congratulations! Your " + Build.MODEL + " " + "(Android " + Build.VERSION.RELEASE + ")" + " is Rooted");
            rootCheckHeading.setTextColor(Color.parseColor("#16a085"));
            rootAvailable.setVisibility(View.VISIBLE);
        } else {
            rootCheckTextView.setTextColor(getActivity().getResources().getColor(R.color.red));
            rootCheckTextView.setText("Device is Not Rooted");
            rootCheckHeading.setTextColor(Color.RED);
            rootAvailable.setVisibility(View.GONE);
        }

        // Each root-status refresh also rebuilds the other three sections, so this one call
        // updates the whole result screen.
        populateSuperuserApps();
        updateSelinuxStatus();
        populateSuLocations();
    }

    // Scan superuser apps
    void populateSuperuserApps() {

        // All known superuser apps
        String[] suAppPackages = {
                "com.noshufou.android.su",
                "com.koushikdutta.superuser",
                "eu.chainfire.supersu",
                "com.kingouser.com",
                "com.yellowes.su",
                "eu.chainfire.supersu.pro",
                "me.phh.superuser"
        };

        // All superuser app names
        String[] suAppNames = {
                "Superuser",
                "Superuser",
                "SuperSU",
                "Kingo SuperUser",
                "Superuser",
                "SuperSU Pro",
                "Superuser"
        };

        // The three arrays are parallel: index i in packages, names and developers describes the
        // same app. An entry must be added or removed at the same position in all three, and each
        // holds seven.
        String[] suAppDeveloper = {
                "ChainsDD",
                "ClockworkMod",
                "Chainfire",
                "Kingosoft Technology Ltd.",
                "YellowES",
                "Chainfire",
                "PHH"
        };


        // Clear out any previous results.
        superuserAppsLayout.removeAllViews();
        // Check for installed SuperUser apps
        boolean foundApp = false;

        // Each installed package adds one row, and the row's tag keeps the package name for its
        // click handler.
        for (int i = 0; i < suAppPackages.length; i++) {
            if (isPackageInstalled(getContext(), suAppPackages[i])) {
                foundApp = true;

                // Show green check and checkbox
                Drawable suIcon;
                // getApplicationIcon throws if the package cannot be resolved, and the app's own
                // icon is used instead.
                try {
                    Drawable appIcon = getActivity().getPackageManager().getApplicationIcon(suAppPackages[i]);
                    suIcon = scaleDrawable(appIcon, 30, 30);
                } catch (Exception e) {
                    Drawable rootCheckerIcon = getActivity().getResources().getDrawable(R.drawable.root_checker);
                    // set icon size
                    suIcon = scaleDrawable(rootCheckerIcon, 30, 30);
                }

                // The style is laid over the activity's theme, so its values are the view's defaults.
                TextView superUserApps = new TextView(new ContextThemeWrapper(getActivity(), R.style.TextStyleSuperUser));
                // Width wraps the text, height fills the parent, and the weight is 16 in the
                // vertical list.
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, 16.0f);

                superUserApps.setLayoutParams(lp2);

                // The text becomes "<name> by <developer>" inside a gray font span. The span's
                // color overrides the view color set below for the whole string.
                superUserApps.setText(Html.fromHtml("<font color=\"#808080\">" + suAppNames[i] + " by " + suAppDeveloper[i] + "</font>"));

                superUserApps.setAllCaps(false);
                superUserApps.setTextSize(16.0f);
                superUserApps.setCompoundDrawablePadding(5);
                superUserApps.setTextColor(getResources().getColor(android.R.color.primary_text_light));
                superUserApps.setTag(suAppPackages[i]);
                superUserApps.setCompoundDrawablesWithIntrinsicBounds(suIcon, null, null, null);
                superUserApps.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The tag set above gives the package to launch, so one listener class
                        // serves every row.
                        String tag = (String) v.getTag();
                        try {
                            Intent launchIntent;
                            launchIntent = getActivity().getPackageManager()
                                    .getLaunchIntentForPackage(tag);
                            // Any failure while resolving or starting the app, such as a package
                            // with no launch entry, is caught and only logged.
                            startActivity(launchIntent);
                        } catch (Exception e) {
                            Log.d("Launch-Error", "App not found");
                        }
                    }
                });
                superuserAppsLayout.addView(superUserApps);
            }
        }

        // Show that Superuser not found
        if (!foundApp) {

            // Shown only when the loop matched no package; the heading is turned red with it.
            TextView notFound = new TextView(new ContextThemeWrapper(getActivity(), R.style.TextStyleSuperUser));
            LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 16.0f);

            notFound.setLayoutParams(lp3);

            notFound.setText(Html.fromHtml("<font color=\"#808080\">No Superuser app installed.</font>"));
            notFound.setAllCaps(false);
            notFound.setTextColor(getResources().getColor(android.R.color.primary_text_light));
            notFound.setTextSize(18.0f);

            superuserAppsLayout.addView(notFound);
            superUserCheckHeading.setTextColor(Color.RED);
        } else {

            // At least one app was found, so the heading takes the same color used for the other
            // found results.
            superUserCheckHeading.setTextColor(Color.parseColor("#16a085"));
        }
    }

    // Set size of image
    private static Drawable scaleDrawable(Drawable dw, int newWidth, int newHeight) {

        int dwidth = dw.getIntrinsicWidth();
        int dheight = dw.getIntrinsicHeight();

        float scaleBy = 1;
        // The axis whose size is further from its target sets the scale, and the aspect ratio is
        // kept. Example: 48x48 to 30x30 gives 18-18=0, not above 0, so scaleBy=30/48=0.625 and
        // bounds are 30x30. For 96x48, 66-18=48>0, so scaleBy=30/96=0.3125 and bounds are 30x15.
        if (Math.abs(dwidth - newWidth) - Math.abs(dheight - newHeight) > 0) {
            scaleBy = (float) newWidth / (float) dwidth;
        } else {
            scaleBy = (float) newHeight / (float) dheight;
        }

        // Sizes are truncated to int; the same drawable object is changed and returned.
        Rect bounds = new Rect(0, 0, (int) (dwidth * scaleBy), (int) (dheight * scaleBy));
        dw.setBounds(bounds);

        return dw;
    }

    /**
     * For every listed directory holding a file named su, adds a location row and a permission row
     * built from ls -l. With none found, it adds one not-found row and turns the heading red.
     */
    void populateSuLocations() {

        // Clear out old results
        suLocationLayout.removeAllViews();

        // Check for su files in various locations
        String[] suLocation = {
                "/system/xbin/",
                "/system/bin/",
                "/sbin/",
                "/system/sbin/",
                "/vendor/bin/",
                "/data/local/xbin/",
                "/data/local/bin/",
                "/system/xd/xbin/",
                "/system/bin/failsafe/",
                "/data/local/",
                "/su/bin/",
                "/su/xbin/"
        };

        // If su binary dosn't exist in a location, don't show it
        boolean SuExists = false;
        // The bound of 11 covers exactly the twelve entries above, so adding a location also means
        // raising it.
        for (int i = 0; i <= 11; i++) {
            // The path is the directory plus "su"; for example, "/sbin/" is checked as "/sbin/su".
            if (new File(suLocation[i] + "su").exists()) {
                SuExists = true;

                // Get permissions of file
                String suPer;
                // Empty if the command cannot run, which the length check below reports.
                suPer = runCommand("ls -l " + suLocation[i] + "su");

                // Both rows share the location tag and are added as a pair, heading first.
                TextView locationResultHeading = new TextView(new ContextThemeWrapper(getActivity(), R.style.TextStyleSuperUser));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, 16.0f);
                locationResultHeading.setLayoutParams(lp);

                locationResultHeading.setText(Html.fromHtml("<b>LOCATION: </b><font color=\"#808080\">" + suLocation[i] + "su</font>"));

                locationResultHeading.setAllCaps(false);
                locationResultHeading.setTextSize(16.0f);
                locationResultHeading.setTag(suLocation[i]);

                TextView permissionResult = new TextView(new ContextThemeWrapper(getActivity(), R.style.TextStyleSuperUser));
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, 16.0f);
                permissionResult.setLayoutParams(lp1);

                // With output such as "-rwsr-xr-x root root ...", the first space is at index 10,
                // so substring(1, 11) gives "rwsr-xr-x " including the trailing space. Output of
                // one character or less counts as no result.
                if (suPer.length() > 1) {
                    // Skip the file type character and keep the permission bits up to the first space
                    permissionResult.setText(Html.fromHtml("<b>PERMISSION: </b><font color=\"#808080\">" + suPer.substring(1, suPer.indexOf(" ")+1) + "</font>"));
                } else {
                    // Shown when ls gave no usable output, though the file exists.
                    permissionResult.setText(Html.fromHtml("<b>PERMISSION: </b><font color=\"#808080\">File Not Accessible</font>"));
                }
                permissionResult.setAllCaps(false);
                permissionResult.setTextSize(16.0f);
                permissionResult.setTag(suLocation[i]);

                // Add to layout
                suLocationLayout.addView(locationResultHeading);
                suLocationLayout.addView(permissionResult);
            }
        }

        // No suLocations found
        if (!SuExists) {

            // Added only when no location held su; the heading turns red with it.
            TextView noSuLocation = new TextView(new ContextThemeWrapper(getActivity(), R.style.TextStyleSuperUser));
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 16.0f);
            noSuLocation.setLayoutParams(lp1);

            noSuLocation.setText("SU Location not found");
            noSuLocation.setAllCaps(false);
            noSuLocation.setTextSize(16.0f);

            // Add to layout
            suLocationLayout.addView(noSuLocation);
            suLocationCheckHeading.setTextColor(Color.RED);
        } else {
            suLocationCheckHeading.setTextColor(Color.parseColor("#16a085"));
        }
    }

    // Check status of selinux
    void updateSelinuxStatus() {
        // A true result is reported as Enforcing, in the same color used for found items.
        // Otherwise the call is made again, and a false result is reported as Permissive in red.
        if (eu.chainfire.libsuperuser.a_2.a_3.a()) {
            SELinuxCheckHeading.setTextColor(Color.parseColor("#16a085"));
            SELinuxCheckTextView.setText("Status : Enforcing");
        } else if (!eu.chainfire.libsuperuser.a_2.a_3.a()) {
            SELinuxCheckHeading.setTextColor(Color.RED);
            SELinuxCheckTextView.setText("Status : Permissive");
        }
    }

    // Check if superuser apps are installed
    public static boolean isPackageInstalled(Context context, String packagename) {
        // Flags of 0 request only the basic application info. NameNotFoundException means the
        // package is not installed, which returns false; other exceptions propagate to the caller.
        try {
            context.getPackageManager().getApplicationInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // Get output after su locations are found
    public String runCommand(String command){
        Process process;
        String result = "";
        try{
            // Runtime.exec(String) uses no shell: the string is split on whitespace into
            // arguments, so pipes, redirects or paths with spaces would not work.
            process = Runtime.getRuntime().exec(command);
            // Only standard output is read; error output is left unread.
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            int read;
            char[] buffer = new char[4096];
            StringBuffer output = new StringBuffer();
            // read returns -1 at the end of the stream, which ends the loop; text arrives in
            // chunks of up to 4096 chars.
            while ((read = reader.read(buffer)) > 0) {
                output.append(buffer, 0, read);
            }
            reader.close();
            // Waits for the command to finish, then releases the process and its streams.
            process.waitFor();
            process.destroy();

            // Set only after the command has finished, so the full output is returned together.
            result = output.toString();

        }catch (IOException | InterruptedException e){
        }

        // An interrupted or failed run returns an empty text even if some output was already
        // read.
        return result;
    }
}
