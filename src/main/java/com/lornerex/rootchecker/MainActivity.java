/*
 * Main screen of a root-checking app: it builds the toolbar, navigation drawer and a four-page
 * tabbed pager, and wires drawer items, options items and dialogs to store pages, in-app billing,
 * interstitial ads and a screenshot share. onCreate runs its setup in a fixed order. Preferences
 * load first because most helpers read defaultPrefs or updaterPrefs, and the drawer is built
 * before its items and header are looked up. Static fields hold the latest instance, the current
 * activity and one shared interstitial ad, so static helpers and callbacks can reach them;
 * onDestroy clears them only when the destroyed instance is still the latest one. On the first run
 * a welcome dialog leads to a consent dialog and then a root request; on later runs a promo image
 * is fetched in the background and may be shown in a dialog. A purchase is stored as a boolean
 * preference, which later decides whether ads run and whether the unlock menu entry is visible.
 */
package com.lornerex.rootchecker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerex.rootchecker.analytics.EventTracker;
import com.lornerex.rootchecker.fragments.AboutDialogFragment;
import com.lornerex.rootchecker.fragments.AppsFragment;
import com.lornerex.rootchecker.fragments.BusyBoxFragment;
import com.lornerex.rootchecker.fragments.RootFragment;
import com.lornerex.rootchecker.fragments.RootInfoFragment;
import com.lornerex.rootchecker.util.BillingConstants;
import com.lornerex.rootchecker.util.ForegroundTracker;
import com.lornerex.rootchecker.util.RateDialogBuilder;
import com.lornerex.rootchecker.util.ResumeRateDialogBuilder;
import com.ixdevia.update.UpdateManager;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Receives billing callbacks from the BillingProcessor created in onCreate: onProductPurchased,
 * onBillingError and the overrides w and x.
 */
public class MainActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    /**
     * The host part comes from the "rootchecker.server" system property when it is set, and the
     * file path is appended to it. UPDATE_JSON_URL below reads the same property but falls back to
     * a different default host.
     */
    private static final String PROMO_IMAGE_URL = System.getProperty("rootchecker.server", "https://apps.example") + "/files/android/apps/root-checker/promo_poster.jpg";
    private static final String UPDATE_JSON_URL = System.getProperty("rootchecker.server", "https://www.apps.example") + "/files/android/apps/root-checker/appupdate.json";
    /**
     * Reset to false in every onCreate. While it is true, ImageLoadTask skips the promo dialog
     * even when the image loaded.
     */
    public static boolean promoSuppressed = false;
    /**
     * Assigned in initPreferences. isFirstRun, isUxEnabled, shouldDisplayPromo,
     * onCreateOptionsMenu and onResume all read it, so onCreate must run initPreferences before
     * any of them is called.
     */
    private static SharedPreferences defaultPrefs;
    /**
     * Static so that the static showInterstitialAd can reach it. It is null after the latest
     * instance is destroyed.
     */
    private static InterstitialAd interstitialAd;
    private static Activity currentActivity;
    private static MainActivity instance;
    /**
     * Static, so the two-second window in handleBackPress carries over across activity instances.
     */
    private static long lastBackPressTime = 0;
    MenuItem checkUpdateItem;
    MenuItem aboutItem;
    MenuItem unlockPremiumItem;
    private BillingProcessor billingProcessor;
    /**
     * Kept so the "press again" toast can be cancelled when the second press finishes the
     * activity.
     */
    private Toast toast;
    /**
     * Promo text read once in initPreferences. showPromoDialog compares it with a fresh read to
     * detect promo text that changed after launch.
     */
    private String lastPromoText;
    /**
     * The private "Updater" preferences file, source of the showAds, promoText and promoPackage
     * values.
     */
    private SharedPreferences updaterPrefs;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Set to true by onPause, onStop and onDestroy. ImageLoadTask shows the promo dialog only
     * while it is still false.
     */
    private boolean paused = false;
    /**
     * Created during construction on the main thread, so runnables posted to it, such as
     * imageLoadRunnable, run on the UI thread.
     */
    private Handler handler = new Handler();
    @BindView(R.id.fab)
    FloatingActionButton fab;
    BusyBoxFragment busyBoxFragment;
    RootFragment rootFragment;
    AppsFragment appListFragment;
    RootInfoFragment rootInfoFragment;
    MainActivity.ViewPagerAdapter pagerAdapter;
    /**
     * Holds the billing public key, copied in onCreate.
     */
    String appId;
    /*
    Header UI fields
    */
    ImageView profileImage;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    TextView profileName;
    MenuItem privacyPolicyItem;
    MenuItem bloatwareCleanerItem;
    MenuItem cleanerItem;
    MenuItem rootExplorerItem;
    MenuItem rateUsItem;
    /**
     * Posted by schedulePromoLoad. With no connected or connecting network it does nothing and is
     * not re-posted, so that launch shows no promo.
     */
    private Runnable imageLoadRunnable = new Runnable() {

        @Override
        public void run() {
            if (isNetworkAvailable()) {
                String[] urls = {PROMO_IMAGE_URL};
                new ImageLoadTask().execute(urls);
            }
        }
    };

    /**
     * This returns the most recently created instance, which is set in onCreate and cleared when
     * that instance is destroyed.
     */
    public static synchronized MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede ButterKnife.bind and every findViewById below, because those resolve views
        // in the inflated activity_nav layout.
        setContentView(R.layout.activity_nav);
        currentActivity = this;
        instance = this;
        promoSuppressed = false;
        // Loads defaultPrefs, updaterPrefs and lastPromoText before anything that reads them,
        // including the isFirstRun checks further down.
        initPreferences();
        checkForUpdates();
        ButterKnife.bind(this);
        appId = BillingConstants.publicKey;
        // Registers this activity as the billing handler, so purchase, restore and error callbacks
        // arrive in the overrides below.
        billingProcessor = new BillingProcessor(MainActivity.this, BillingConstants.publicKey, BillingConstants.salt, this);
        MobileAds.initialize(currentActivity, getResources().getString(R.string.publisher_id));

        initInterstitialAd();
        RateDialogBuilder rate = new RateDialogBuilder(currentActivity);
        // An install-day threshold of 0 and a launch count of 5 go to RateDialogBuilder, which
        // decides in showIfNeeded whether the prompt appears this time.
        rate.setInstallDays(0);
        rate.setLaunchTimes(5);
        rate.setDialogTexts("Rate Storage Booster", "Do you love the app?\n" + "\n" +
                "Show us your love and give the app 5 star ratings.\n" +
                "\n" +
                "                        ★★★★★\n" +
                "\n" +
                "You have no idea how much that would make us happy. " +
                "In case of any queries please free to contact us. " +
                "We would be happy to help you. Thanks for the support :) ", "Rate Now", "Not Now", "Never");
        rate.showIfNeeded();
        // Order matters. setupDrawer passes the toolbar set up here to ActionBarDrawerToggle, and
        // setupNavMenuItems and setupNavHeader use the navigationView that setupDrawer looks up.
        setupToolbar();
        setupDrawer();
        setupNavMenuItems();
        setupNavHeader();

        new com.d.a.a.b(this, new Handler())
                .b(true)
                .a();
        // Both checks read the same stored value, because setFirstRunDone runs only after the
        // second one. Exactly one branch runs: the promo load on later runs, or the welcome flow
        // on the first run.
        if (!isFirstRun())
            schedulePromoLoad();
        if(isFirstRun())
        {
            showWelcomeDialog();
            // Committed as soon as the welcome dialog is shown, so leaving the app before
            // answering the dialogs still counts the first run as done.
            setFirstRunDone();
        }
        ViewPager pager = findViewById(R.id.container);
        tabLayout.setupWithViewPager(pager);
        // A limit of 4 keeps every page of the four-page pager attached while swiping, so the
        // fragments keep their state.
        pager.setOffscreenPageLimit(4);
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        // The order of these calls fixes the page positions 0 to 3, and the casts below depend on
        // that order.
        pagerAdapter.addFragment(new RootFragment(), "ROOT");
        pagerAdapter.addFragment(new BusyBoxFragment(), "BUSYBOX");
        pagerAdapter.addFragment(new AppsFragment(), "APPS");
        pagerAdapter.addFragment(new RootInfoFragment(), "INFO");
        pager.setAdapter(pagerAdapter);
        // getItem returns the same objects just added, so these fields point at the fragments held
        // by the adapter.
        rootFragment = (RootFragment) pagerAdapter.getItem(0);
        busyBoxFragment = (BusyBoxFragment) pagerAdapter.getItem(1);
        appListFragment = (AppsFragment) pagerAdapter.getItem(2);
        rootInfoFragment = (RootInfoFragment) pagerAdapter.getItem(3);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(currentActivity);
        prefs.edit().putBoolean("firstTime", true).commit();

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFabClicked();
            }
        });


        EventTracker.trackAppOpen(this);


        // Exactly one of the two install-source events is sent per launch, based on
        // isInstalledFromPlayStore.
        if (!isInstalledFromPlayStore(this)) {
            EventTracker.trackNonMarketInstall(this);
        } else {
            EventTracker.trackMarketInstall(this);
        }

    }

    /**
     * Stores the user's consent choice under "uxEnabled". commit writes synchronously, so
     * isUxEnabled sees the value at once.
     */
    public void setUxEnabled(boolean enable) {
        SharedPreferences.Editor preferencesEditor = defaultPrefs.edit();
        preferencesEditor.putBoolean("uxEnabled", enable);
        preferencesEditor.commit();
    }

    /**
     * The consent dialog cannot be cancelled, so OK is the only way out. OK stores the checkbox
     * state, which starts checked, and then starts the root request.
     */
    public void showFirstLaunchDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_ux, null);
        TextView message = dialogView.findViewById(R.id.alertMessage);
        final CheckBox checkBox = dialogView.findViewById(R.id.alertPref);
        Button privacyPolicy = dialogView.findViewById(R.id.privacy_policy);
        // fromHtml turns links in the string into spans, and LinkMovementMethod makes those spans
        // clickable inside the dialog.
        message.setText(Html.fromHtml(getString(R.string.first_launch_detail)));
        message.setMovementMethod(LinkMovementMethod.getInstance());
        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }
        });
        checkBox.setChecked(true);
        checkBox.setText(R.string.pref_text);
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.first_launch_title)
                .setView(dialogView)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (checkBox.isChecked()) {
                            setUxEnabled(true);
                        } else {
                            setUxEnabled(false);
                        }
                        dialog.dismiss();
                        requestRootAccess();
                    }
                })
                .setCancelable(false)
                .show();

    }

    /**
     * Returns false until the consent dialog has been answered.
     */
    public boolean isUxEnabled() {
        return defaultPrefs.getBoolean("uxEnabled", false);
    }


    //Check if installed from Play store
    public static boolean isInstalledFromPlayStore(Context context) {

        // Only these two installer package names count. Other installers and the null returned for
        // sideloaded or adb installs give false.
        List<String> validInstallers = new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback"));
        final String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer != null && validInstallers.contains(installer);
    }

    private void checkForUpdates() {
        UpdateManager manager = new UpdateManager.Builder(this).setUpdateUrl(UPDATE_JSON_URL).setAskBeforeDownload(true).setSilent(false).build();
        manager.checkForUpdate();
    }

    /**
     * updaterPrefs must be assigned before getPromoText runs, because that method reads it.
     */
    private void initPreferences() {
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        updaterPrefs = getSharedPreferences("Updater", MODE_PRIVATE);
        lastPromoText = getPromoText();
    }


    private boolean shouldShowAds() {
        // A missing value counts as "Yes", so ads stay on unless the updater preferences hold some
        // other string. The match is exact and case-sensitive.
        return updaterPrefs.getString("showAds", "Yes").equals("Yes");
    }

    /**
     * The close listener requests the next ad as soon as one is dismissed. onPause removes this
     * listener, and onResume does not add it back.
     */
    private void initInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadAd();
            }
        });
        loadAd();
    }

    /**
     * Uses the first header view of the drawer. Tapping anywhere on the header opens the store
     * page of the pro package.
     */
    public void setupNavHeader() {
        View header = navigationView.getHeaderView(0);
        profileImage = header.findViewById(R.id.profile_image);
        profileName = header.findViewById(R.id.profile_name);
        profileImage.setVisibility(View.VISIBLE);
        profileImage.setImageResource(R.drawable.key_xxl);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPlayStore("com.lornerex.rootchecker.pro");
            }
        });
    }

    /**
     * Each listener returns false. Per the comment in setupNavigationListener, this lets the
     * selection also reach the drawer-closing listener.
     */
    public void setupNavMenuItems() {
        bloatwareCleanerItem = navigationView.getMenu().findItem(R.id.nav_bloatware_cleaner);
        rateUsItem = navigationView.getMenu().findItem(R.id.rate_us);
        checkUpdateItem = navigationView.getMenu().findItem(R.id.check_update);
        cleanerItem = navigationView.getMenu().findItem(R.id.nav_cleaner);
        rootExplorerItem = navigationView.getMenu().findItem(R.id.nav_root_explorer);
        privacyPolicyItem = navigationView.getMenu().findItem(R.id.privacy_policy);
        aboutItem = navigationView.getMenu().findItem(R.id.about);
        unlockPremiumItem = navigationView.getMenu().findItem(R.id.nav_unlock_premium);
        privacyPolicyItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                Intent i = new Intent(MainActivity.this, PrivacyPolicyActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                return false;
            }
        });
        unlockPremiumItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                showUpgradeDialog();
                return false;
            }
        });
        bloatwareCleanerItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                promptOpenInStore("com.ksharkapps.appmanager.free");
                return false;
            }
        });
        rateUsItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showRateDialog();
                return false;
            }
        });
        cleanerItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                promptOpenInStore("com.ksharkapps.storage.cleanerlite");
                return false;
            }
        });
        rootExplorerItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                promptOpenInStore("com.clearvisions.explorer");
                return false;
            }
        });

        checkUpdateItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                new com.d.a.a.b(MainActivity.currentActivity, new Handler())
                        .a(true)
                        .b(true)
                        .a();
                return false;
            }
        });

        aboutItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                AboutDialogFragment.newInstance().show(MainActivity.this);
                return false;
            }
        });
    }

    /**
     * Confirms before leaving the app. Only "Yes" opens the store page for the given package; "No"
     * just dismisses.
     */
    public void promptOpenInStore(final String packageName) {
        final android.support.v7.app.AlertDialog d = new android.support.v7.app.AlertDialog.Builder(this).create();
        d.setTitle("Open App");
        d.setMessage("Do you want to open the app in Play store?");
        d.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openPlayStore(packageName);
                dialog.dismiss();
            }
        });

        d.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        d.show();
    }

    public void setupDrawer() {
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        if (navigationView != null) {
            setupNavigationListener(navigationView);
        }
        int drawerColorId = getResources().getColor(android.R.color.white);
        navigationView.setBackgroundColor(drawerColorId);
        // Invalidating the options menu on open and close makes onCreateOptionsMenu run again,
        // which re-checks the purchased flag for the unlock item.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {

                MainActivity.this.supportInvalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                MainActivity.this.supportInvalidateOptionsMenu();
            }
        };

        drawerLayout.setDrawerListener(drawerToggle);
    }

    private void setupNavigationListener(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {

                // Every selection closes the drawer. The actual actions come from the per-item
                // click listeners set in setupNavMenuItems, which return false so that the
                // selection reaches this listener too.
                drawerLayout.closeDrawers();
                return true;
            }
        });
    }

    /**
     * The listeners are attached after show(); this works because the views belong to the inflated
     * layout, which exists before the dialog is shown.
     */
    public void showUpgradeDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_upgrade_pro, null);
        ImageButton close = view.findViewById(R.id.close_dialog);
        LinearLayout buy_pro = view.findViewById(R.id.unlock_pro_button);
        final android.support.v7.app.AlertDialog dialog = builder.setView(view).create();
        dialog.show();

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        buy_pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the store page of BillingConstants.packageName, dismisses the dialog, then
                // logs the click.
                openPlayStore(BillingConstants.packageName);
                dialog.dismiss();
                EventTracker.trackBuyPremiumClick(currentActivity);
            }
        });
    }

    /**
     * Shows nothing when no ad has finished loading. It needs initInterstitialAd to have run and
     * the latest instance to be alive, since onDestroy nulls the field.
     */
    public static void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
    /**
     * Defaults to true, so a fresh install takes the welcome path until setFirstRunDone commits
     * false.
     */
    public boolean isFirstRun() {
        return defaultPrefs.getBoolean("firstRun", true);
    }
    public void setFirstRunDone() {
        SharedPreferences.Editor preferencesEditor = defaultPrefs.edit();
        preferencesEditor.putBoolean("firstRun", false);
        preferencesEditor.commit();
    }

    /**
     * First step of the first-run chain: welcome OK, then showFirstLaunchDialog, whose OK calls
     * requestRootAccess.
     */
    public void showWelcomeDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_welcome, null);
        builder.setView(view).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showFirstLaunchDialog();
            }
        }).create().show();
    }

    public void schedulePromoLoad() {
        // The delay is 1 * 1000 = 1000 ms, one second after onCreate.
        handler.postDelayed(imageLoadRunnable, 1 * 1000);
    }

    /**
     * A network that is still connecting also counts as available. The download may still fail
     * later, and ImageLoadTask handles that case.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Clears the title and replaces the up arrow with the drawer icon, which ActionBarDrawerToggle
     * then uses to open the drawer.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_drawer);
    }


    /**
     * Maps each app card view id to a store package. Any other id is ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.appCardView1:
                openPlayStore("com.ksharkapps.appmanager.free");
                break;
            case R.id.appCardView2:
                openPlayStore("com.clearvisions.explorer");
                break;
            case R.id.appCardView3:
                openPlayStore("com.ksharkapps.storage.cleanerlite");
                break;
            case R.id.appCardView4:
                openPlayStore("com.ksharkapps.filebrowserlite");
                break;
            case R.id.appCardView5:
                openPlayStore("com.lornerex.rootchecker.pro");
                break;
            default:
                break;
        }

    }

    /**
     * Hides the third item of menu_main once the purchased flag is set and shows it otherwise.
     * This relies on that menu having the item at index 2.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        Boolean purchasedItem = defaultPrefs.getBoolean(BillingConstants.purchasedState, false);
        if (purchasedItem) {
            menu.getItem(2).setVisible(false);
        } else {
            menu.getItem(2).setVisible(true);
        }

        return true;
    }

    /**
     * Unlock branch: when the billing service is available and billingProcessor.a returns false
     * for removeAdsSku, billingProcessor.a is called with the activity and that SKU; otherwise
     * billingProcessor.f runs. The click is logged in both cases. Items not handled here go to
     * super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();

        if (id == R.id.unlockButton) {
            if (BillingProcessor.isIabServiceAvailable(currentActivity) && !(billingProcessor.a(BillingConstants.removeAdsSku))) {
                billingProcessor.a(currentActivity, BillingConstants.removeAdsSku);
            } else {
                billingProcessor.f();
            }
            EventTracker.trackBuyAdFreeClick(currentActivity);
        } else if (id == R.id.rateUsButton) {
            showRateDialog();
        } else if (id == R.id.aboutApp) {
            AboutDialogFragment.newInstance().show(this);
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * The callback that takes a String shows a "permission denied" toast. The other callback does
     * nothing.
     */
    private void requestRootAccess() {
        com.c.a.b rootAccess = com.c.a.b.a();
        rootAccess.a(this, new com.c.a.c() {
            @Override
            public void a() {
            }

            @Override
            public void a(String command) {
                String msg = String.format(Locale.getDefault(), "permission denied", command);
                Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs on every resume, so the resume rate prompt, with a launch count of 9, and the
     * interstitial check happen each time the screen comes back.
     */
    @Override
    public void onResume() {

        super.onResume();
        ResumeRateDialogBuilder resumeRate = new ResumeRateDialogBuilder(currentActivity);
        resumeRate.setInstallDays(0);
        resumeRate.setLaunchTimes(9);
        resumeRate.setDialogTexts("Rate Storage Booster", "Do you love the app?\n" + "\n" +
                "Show us your love and give the app 5 star ratings.\n" +
                "\n" +
                "                        ★★★★★\n" +
                "\n" +
                "You have no idea how much that would make us happy. " +
                "In case of any queries please free to contact us. " +
                "We would be happy to help you. Thanks for the support :) ", "Rate Now", "Not Now", "Never");
        resumeRate.showIfNeeded();
        // Ads run only when nothing was purchased and the updater preferences allow ads. Otherwise
        // the options menu is rebuilt, so the unlock item matches the purchased flag.
        boolean purchasedItem = defaultPrefs.getBoolean(BillingConstants.purchasedState, false);
        if (!purchasedItem && shouldShowAds() == true) {
            // onPause clears the listener, so a null listener marks a return from pause. In that
            // case a fresh ad is requested unless one is loaded, but the reload-on-close listener
            // is not reattached.
            if (interstitialAd.getAdListener() == null && !interstitialAd.isLoaded()) {
                loadAd();
            }
            // loadAd completes asynchronously, so an ad requested just above is normally not
            // loaded yet, and this call shows only an ad that was already loaded.
            showInterstitialAd();
        } else {
            invalidateOptionsMenu();
        }
    }

    @Override
    public void onPause() {
        // Removing the listener here is what onResume later detects to decide whether to request a
        // new ad.
        super.onPause();
        if (interstitialAd != null) {
            interstitialAd.setAdListener(null);
        }
        paused = true;
    }

    /**
     * Sends a default request with no targeting. The result lands in the shared interstitialAd.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
    }



    private void onFabClicked() {
        // Take a screenshot of the current screen and let the user share it
        captureScreen();
    }

    /**
     * Draws the whole window through the drawing cache and writes it as a JPEG at quality 100. Any
     * Throwable, including an out-of-memory error while copying or compressing, ends in the
     * "Screen could not be saved" toast rather than a crash.
     */
    private void captureScreen() {
        try {

            // The file has a fixed name, so each capture overwrites the previous screenshot.
            // getExternalFilesDir can return null when external storage is unavailable; the catch
            // below then tells the user that nothing was saved.
            String path = getExternalFilesDir(null).getAbsolutePath() + "/" + "share_screen.jpg";
            View mainView = getWindow().getDecorView().getRootView();
            mainView.setDrawingCacheEnabled(true);
            // The bitmap is taken before the cache is disabled on the next line, because disabling
            // the cache lets the view release its cached bitmap.
            Bitmap bitmap = Bitmap.createBitmap(mainView.getDrawingCache());

            mainView.setDrawingCacheEnabled(false);
            File imageFile = new File(path);

            FileOutputStream outputStream = new FileOutputStream(imageFile);
            int quality = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
            outputStream.close();

            shareFile(imageFile);
        } catch (Throwable e) {
            e.printStackTrace();
            Toast.makeText(currentActivity, "Screen could not be saved", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The authority must match a FileProvider declared for this app, and the file must sit under
     * one of its configured paths. Otherwise getUriForFile throws IllegalArgumentException, which
     * reaches the catch in captureScreen.
     */
    private void shareFile(File imageFile) {

        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.setType("image/*");
        final String AUTHORITY = "com.lornerex.rootcheckerprovider";
        Uri screenshotUri = FileProvider.getUriForFile(currentActivity, AUTHORITY, imageFile);
        // Lets the app chosen in the chooser read the content URI without holding storage
        // permission.
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Root Checker Advanced Results");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "To Find if your device is rooted use https://goo.gl/Z2kd3v");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
        try {
            startActivity(Intent.createChooser(sharingIntent, "Share Results.."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(currentActivity, "No App Available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A rating of 4 or more opens this app's store page on "Rate now". Below 4, the checked
     * reasons are gathered into mailMsg and optionsChecked, and a thank-you toast is shown.
     * "Later" does nothing.
     */
    private void showRateDialog() {
        android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(currentActivity);
        LayoutInflater inflater = LayoutInflater.from(currentActivity);
        View view = inflater.inflate(R.layout.dialog_rateus, null);
        final RelativeLayout checkBoxes = view.findViewById(R.id.checkBoxes);

        // Four checkboxes pair by index with the four strings in checkOptions, and both loops
        // below rely on that count.
        final CheckBox cb[] = new CheckBox[4];
        cb[0] = view.findViewById(R.id.checkBox1);
        cb[1] = view.findViewById(R.id.checkBox2);
        cb[2] = view.findViewById(R.id.checkBox3);
        cb[3] = view.findViewById(R.id.checkBox4);
        final String[] checkOptions = {"Some functionality is broken", "Too many Ads", "Don't like App design & user experience", "App has performance issues. Needs fixes"};
        for (int i = 0; i < 4; i++) {
            cb[i].setText(checkOptions[i]);
        }
        final RatingBar ratingBar = view.findViewById(R.id.ratingBar);
        ratingBar.setHovered(true);
        ratingBar.setFocusableInTouchMode(true);
        final android.support.v7.app.AlertDialog dialog = alertDialog.setTitle(R.string.rate_us_title)
                .setView(view)
                .setNegativeButton("Later", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (ratingBar.getRating() >= 4.0f) {
                            openPlayStore(getPackageName());
                        } else {
                            String mailMsg = "";
                            ArrayList<String> optionsChecked;
                            optionsChecked = new ArrayList<String>();
                            for (int j = 0; j < 4; j++) {
                                if (cb[j].isChecked()) {
                                    mailMsg = mailMsg + " " + checkOptions[j];
                                    optionsChecked.add(checkOptions[j]);
                                }
                            }
                            Toast.makeText(currentActivity, "Thanks, your response was recorded", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).create();
        final TextView t2 = view.findViewById(R.id.text_content_intro);

        final TextView t1 = view.findViewById(R.id.text_content);

        // Uses the same 4.0 threshold as the positive button. Reason checkboxes appear for 0 to
        // 3.5 stars and hide from 4 stars up.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                if (v < 4.0f) {
                    checkBoxes.setVisibility(View.VISIBLE);
                } else {
                    checkBoxes.setVisibility(View.GONE);
                }
            }

        });

        // Runs before the rating bar handles each touch event and returns false so the bar still
        // processes it. The text therefore reflects the rating before this event. For example, at
        // 3 stars, touching the fifth star first shows the 3-star message on touch-down; later
        // move or up events read 5 and reach the last branch. A rating of 3.5 falls into the
        // fourth branch.
        ratingBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                t2.setVisibility(View.GONE);
                t1.setVisibility(View.VISIBLE);
                float currentRating = ratingBar.getRating();
                if (currentRating <= 1.0f) {
                    t1.setText("Oh no! Please tell us whats wrong!");
                } else if (currentRating <= 2.0f) {
                    t1.setText("Okay! This isn't good. How can we do better?");
                } else if (currentRating <= 3.0f) {
                    t1.setText("Hmm! We must do something about this. Tell us how!");
                } else if (currentRating <= 4.0f) {
                    t1.setText("This feels awesome! Please share the love on the Play Store!");
                } else {
                    t1.setText("Yay! We love you too. Mind sharing the love on the Play Store?");
                }
                return false;
            }
        });
        dialog.show();
    }

    /**
     * Tries the market scheme first. If no installed app handles it, ActivityNotFoundException
     * falls back to the web store page.
     */
    private void openPlayStore(String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException anfe) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            startActivity(intent);
        }
    }

    /**
     * Runs for any purchased product id. It sets the purchased flag, logs the purchase and asks
     * the user to restart so the ad and menu state are rebuilt.
     */
    @Override
    public void onProductPurchased(String s, TransactionDetails transactionDetails) {
        markPurchased();
        EventTracker.trackPremiumCustomer(currentActivity);
        showRestartDialog("Item Purchased", "Please restart the app to see changes");
    }

    /**
     * Walks the list from billingProcessor.e(). Each entry that contains removeAdsSku as a
     * substring shows the restored dialog, logs the restore and sets the purchased flag, so two
     * matching entries give two dialogs.
     */
    @Override
    public void w() {
        List<String> listOfOwnedItems = billingProcessor.e();
        for (String listOfOwnedItem : listOfOwnedItems) {
            if (listOfOwnedItem.contains(BillingConstants.removeAdsSku)) {
                showRestoredDialog();
                EventTracker.trackPremiumRestored(currentActivity);
                markPurchased();
            }
        }
    }

    private void showRestoredDialog() {
        ContextThemeWrapper themedContext = new ContextThemeWrapper(currentActivity, R.style.RateUsDialogTheme);
        new android.support.v7.app.AlertDialog.Builder(themedContext).setTitle("Restored Purchase")
                .setMessage("Purchase was restored. Enjoy the full version.")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setIcon(R.drawable.info)
                .show();
    }

    /**
     * Every error code gets the same dialog. Its positive button retries through the same branch
     * as the unlock menu item.
     */
    @Override
    public void onBillingError(int errorCode, Throwable error) {
        showErrorDialog("Billing Error", "Purchase aborted, please try again.");
    }

    @Override
    public void x() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor gets the result first. Only results it does not handle go on to
        // the default handling.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Commits synchronously, so an onCreateOptionsMenu or onResume that runs later sees the flag
     * at once.
     */
    private void markPurchased() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(currentActivity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(BillingConstants.purchasedState, true);
        editor.commit();
    }

    /**
     * Releases billing before super.onDestroy. The static fields are cleared only when this is
     * still the latest instance, so an old instance destroyed after a newer onCreate leaves the
     * newer one's references intact.
     */
    @Override
    public void onDestroy() {
        if (billingProcessor != null) {
            billingProcessor.c();
        }
        super.onDestroy();
        paused = true;
        if (instance == this) {
            instance = null;
            currentActivity = null;
            interstitialAd = null;
        }
    }

    private void showRestartDialog(String title, String message) {
        ContextThemeWrapper themedContext = new ContextThemeWrapper(currentActivity, R.style.RateUsDialogTheme);
        new android.support.v7.app.AlertDialog.Builder(themedContext).setTitle(title)
                .setIcon(R.drawable.info)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Relaunches the app's launcher activity with CLEAR_TOP. The new onCreate
                        // then reads the purchased flag again.
                        Intent mIntent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(mIntent);
                    }
                })
                .show();
    }

    private void showErrorDialog(String title, String message) {
        ContextThemeWrapper themedContext = new ContextThemeWrapper(currentActivity, R.style.RateUsDialogTheme);
        new android.support.v7.app.AlertDialog.Builder(themedContext).setTitle(title)
                .setIcon(R.drawable.info)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same branching as the unlock options item: billingProcessor.a is called
                        // with the SKU when the service is available and billingProcessor.a
                        // returns false for it, and billingProcessor.f runs otherwise.
                        if (BillingProcessor.isIabServiceAvailable(currentActivity) && !(billingProcessor.a(BillingConstants.removeAdsSku))) {
                            billingProcessor.a(currentActivity, BillingConstants.removeAdsSku);
                        } else {
                            billingProcessor.f();
                        }
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .show();
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * Two presses within 2000 ms finish the activity. For example, a press at 10000 ms shows the
     * toast; a second press at 11500 ms passes 10000 + 2000 > 11500 and finishes, while one at
     * 12500 ms shows the toast again. The timestamp is updated on every press.
     */
    private void handleBackPress() {
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            if (toast != null) {
                toast.cancel();
            }
            finish();
        } else {
            toast = Toast.makeText(getBaseContext(), getString(R.string.action_press_again), Toast.LENGTH_SHORT);
            toast.show();
        }
        lastBackPressTime = System.currentTimeMillis();
    }

    /**
     * Performs blocking network I/O, so it must run off the main thread, as ImageLoadTask does. An
     * IOException gives null, and decodeStream also gives null for data it cannot decode.
     */
    public static Bitmap downloadBitmap(String url) {
        Bitmap bitmap;
        try {
            URL urlConnection = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) urlConnection.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * The dialog is built every time but shown only when the activity is present and the promo is
     * still enabled, or when the promo text differs from the text read at launch. For example,
     * after "No, thanks" the promo stays hidden until the stored promo text changes. "Try Now" and
     * "No, thanks" disable the promo; "Later" leaves it enabled.
     */
    private void showPromoDialog(Bitmap image) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View promoView = LayoutInflater.from(this).inflate(R.layout.promotion_dialog, null);
        TextView promoText = promoView.findViewById(R.id.promo_text);
        ImageView promoImage = promoView.findViewById(R.id.promo_banner);
        promoImage.setImageBitmap(image);
        promoText.setText(getPromoText());
        AlertDialog dialog = builder.setView(promoView).setCancelable(false).setPositiveButton("Try Now!", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                openMarketLink(getPromoPackage());
                EventTracker.trackPromoClick(currentActivity, getPromoPackage());
                disablePromo();
            }
        }).setNeutralButton("Later", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        }).setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                disablePromo();
            }
        })
                .create();
        if ((currentActivity != null && shouldDisplayPromo())
                || !lastPromoText.equals(getPromoText())) {
            EventTracker.trackPromoImpression(currentActivity, getPromoPackage());
            dialog.show();
        }
    }

    /**
     * An empty string when the updater preferences hold no promo text.
     */
    private String getPromoText() {
        return updaterPrefs.getString("promoText", "");
    }

    /**
     * Falls back to a fixed package when the updater preferences hold none.
     */
    private String getPromoPackage() {
        return updaterPrefs.getString("promoPackage", "com.ksharkapps.filebrowser");
    }

    /**
     * Like openPlayStore, but it catches any Exception from the market intent before falling back
     * to the web page.
     */
    private void openMarketLink(String packageName) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (Exception anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Committed so that the next showPromoDialog check, in this or a later launch, sees the promo
     * as disabled.
     */
    public void disablePromo() {
        SharedPreferences.Editor preferencesEditor = defaultPrefs.edit();
        preferencesEditor.putBoolean("displayPromo", false);
        preferencesEditor.commit();
    }

    /**
     * True until disablePromo has stored false.
     */
    public boolean shouldDisplayPromo() {
        return defaultPrefs.getBoolean("displayPromo", true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with the retain call in onStart, both using the base context, so every start is
        // matched by one release.
        ForegroundTracker.release(getBaseContext());
        paused = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        ForegroundTracker.retain(getBaseContext());
    }

    /**
     * doInBackground runs on a worker thread and onPostExecute on the main thread. As an inner
     * class, it calls the activity's showPromoDialog and reads its paused field directly.
     */
    private class ImageLoadTask extends AsyncTask<String, String, Bitmap> {

        @Override
        protected void onPreExecute() {
            Log.i("ImageLoadTask", "Loading image...");
        }

        @Override
        protected Bitmap doInBackground(String... args) {
            return loadBitmap(args);
        }

        /**
         * Only args[0] is used. Catching Exception here also covers runtime failures that
         * downloadBitmap, which catches only IOException, would let through.
         */
        protected Bitmap loadBitmap(String... args) {
            Log.i("ImageLoadTask", "Attempting to load image URL: " + args[0]);
            Bitmap image;
            try {
                image = MainActivity.downloadBitmap(args[0]);
            } catch (Exception e) {
                e.printStackTrace();
                image = null;
            }
            return image;
        }

        @Override
        protected void onProgressUpdate(String... args) {
            reportProgress(args);
        }

        protected void reportProgress(String... args) {
        }

        protected void onPostExecute(Bitmap image) {
            showPromoIfAllowed(image);
        }

        /**
         * A null image is only logged. A loaded image is shown only when the activity has not been
         * paused since creation and the promo is not suppressed.
         */
        protected void showPromoIfAllowed(Bitmap image) {
            if (image != null) {
                if (!paused && !promoSuppressed) {
                    showPromoDialog(image);
                }
            } else {
                Log.e("ImageLoadTask", "Failed to load  image");
            }
        }

    }

    /**
     * fragments and titles are parallel lists, and addFragment keeps them the same length and
     * order.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }


        @Override
        public int getCount() {
            // Returns the fixed count 4 instead of the list size. Exactly four addFragment calls
            // must come before setAdapter: with fewer, getItem throws IndexOutOfBoundsException,
            // and any extra are never shown.
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
