/*
 * Presents root information with three embedded video players, two native ad cards, a banner that
 * opens an external web page, and a card that shows an upgrade dialog leading to the store.
 * onCreateView binds the two text views through ButterKnife, reads the default and 'Updater'
 * preferences, sets up the players only when SDK_INT is above 19, wires the click handlers and
 * loads ads unless a purchase is recorded or ads are off. The lifecycle methods share the player
 * and ad-view fields: onResume resumes ads, onPause pauses ads and players, and onStop calls f()
 * on each player.
 */
package com.lornerex.rootchecker.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerex.rootchecker.R;
import com.lornerex.rootchecker.util.BillingConstants;
import com.lornerex.rootchecker.util.NetworkUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.pierfrancescosoffritti.youtubeplayer.YouTubePlayerView;
import com.pierfrancescosoffritti.youtubeplayer.a_2;

public class RootInfoFragment extends Fragment {
    
    
    /**
     * Set by ButterKnife.bind in onCreateView through RootInfoFragmentBinding, which assigns these
     * package-visible fields directly; they are null before that call.
     */
    @BindView(R.id.whatIsRootTextView)
    TextView whatIsRootTextView;
    
    @BindView(R.id.whyToRootTextView)
    TextView whyToRootTextView;
    
    /**
     * Each instance's own players; the lifecycle methods below act on this fragment's view.
     */
    private YouTubePlayerView firstVideoPlayer;
    private YouTubePlayerView secondVideoPlayer;
    private YouTubePlayerView thirdVideoPlayer;
    
    NativeExpressAdView nativeAdView;
    NativeExpressAdView nativeAdView2;
    CardView adsView;
    CardView adsView2;
    CardView adsView3;
    boolean adLoaded = false;
    SharedPreferences defaultPrefs;
    CardView faqLayout;
    
    private SharedPreferences updaterPrefs;
    
    
    private ImageView bannerOneClick;
    
   
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.fragment_root_info, container, false);
        // Fills whatIsRootTextView and whyToRootTextView through RootInfoFragment_ViewBinding; must run
        // after inflation.
        ButterKnife.bind(this, rootView);
        
        // The default preferences hold the purchase flag and the private 'Updater' file holds
        // showAds. Both are read again each time the view is created.
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        updaterPrefs = getActivity().getSharedPreferences("Updater", Context.MODE_PRIVATE);
    
    
        bannerOneClick = rootView.findViewById(R.id.banner_one_click);
        
        bannerOneClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOneClickRoot();
            }
        });
        
        // The three players are looked up at every SDK level, but are made visible and given
        // callbacks only above SDK 19.
        firstVideoPlayer = rootView.findViewById(R.id.youtube_player_view);
        secondVideoPlayer = rootView.findViewById(R.id.youtube_player_view2);
        thirdVideoPlayer = rootView.findViewById(R.id.youtube_player_view3);
        
        // The same SDK_INT > 19 test guards the player calls in onStop() and onPause(), so the three places
        // must change together.
        if(Build.VERSION.SDK_INT > 19)
        {
            firstVideoPlayer.setVisibility(View.VISIBLE);
            secondVideoPlayer.setVisibility(View.VISIBLE);
            thirdVideoPlayer.setVisibility(View.VISIBLE);
            // Each player gets its own callback, which loads a fixed video id at rate 1.0 and then
            // calls h(), the same call onPause() makes.
            firstVideoPlayer.a(new a_2() {
                @Override
                public void a() {
                    firstVideoPlayer.b("uO0Q7SMZvfg", 1.0f);
                    firstVideoPlayer.h();
                }
            }, true);
            secondVideoPlayer.a(new a_2() {
                @Override
                public void a() {
                    secondVideoPlayer.b("CWLcD6Z0ltw", 1.0f);
                    secondVideoPlayer.h();
                }
            }, true);
            thirdVideoPlayer.a(new a_2() {
                @Override
                public void a() {
                    thirdVideoPlayer.b("fVdR9TrBods", 1.0f);
                    thirdVideoPlayer.h();
                }
            }, true);
        }
    
        
    
        // Only nativeAdView and nativeAdView2 are ad views. adsView, adsView2 and adsView3 are
        // cards whose visibility loadAds switches, and adsView3 is only ever hidden, when no
        // network is connected.
        nativeAdView = rootView.findViewById(R.id.nativeAdView);
        nativeAdView2 = rootView.findViewById(R.id.nativeAdView2);
        
        adsView = rootView.findViewById(R.id.adsView);
        adsView2 = rootView.findViewById(R.id.adsView2);
        adsView3 = rootView.findViewById(R.id.adsView3);
        faqLayout = rootView.findViewById(R.id.faqLayout);
    
        // Tapping the FAQ card opens the upgrade dialog.
        faqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUpgradeDialog();
            }
        });
    
        // A missing purchase flag counts as not purchased and a missing showAds key as "Yes", so
        // ads are requested when neither preference has been written yet.
        if (!defaultPrefs.getBoolean(BillingConstants.purchasedState, false) && isAdsEnabled()) {
            loadAds();
        }
        return rootView;
    }
    
    private boolean isAdsEnabled() {
        // Only the exact string "Yes" enables ads; a missing key defaults to it.
        return updaterPrefs.getString("showAds", "Yes").equals("Yes");
    }
    
    /**
     * Builds the dialog from dialog_upgrade_pro, shows it, and then attaches the click handlers to
     * buttons found in the inflated view. Close only dismisses, while unlock opens the store page
     * for BillingConstants.packageName and then dismisses.
     */
    public void showUpgradeDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with a null parent because AlertDialog.setView supplies the parent later. As a
        // result, layout params on the layout's root are not resolved against a parent here.
        View dialogView = inflater.inflate(R.layout.dialog_upgrade_pro, null);
        ImageButton dialogCloseButton = dialogView.findViewById(R.id.close_dialog);
        LinearLayout dialogUnlockButton = dialogView.findViewById(R.id.unlock_pro_button);
        
        final AlertDialog dialog = builder.setView(dialogView)
                .create();
        dialog.show();
        dialogCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogUnlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarket(BillingConstants.packageName);
                dialog.dismiss();
            }
        });
        
    }
    
    private void openMarket(String packageName) {
        // Only ActivityNotFoundException switches to the https store page, whereas AppsFragment
        // falls back on any Exception.
        try {
            getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
    
    
    /**
     * Resumes the native ad views.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Each ad view is checked on its own, since both stay null until onCreateView assigns
        // them.
        if (nativeAdView != null) {
            nativeAdView.resume();
        }
        if (nativeAdView2 != null) {
            nativeAdView2.resume();
        }
    }
    
    @Override
    public void onStop() {
        super.onStop();
        // At SDK_INT 19 or lower no player was given a callback in onCreateView, so none is called
        // here.
        if (Build.VERSION.SDK_INT > 19) {
            firstVideoPlayer.f();
            secondVideoPlayer.f();
            thirdVideoPlayer.f();
        }
    }
    
    /**
     * Pauses the native ad views and the video players.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (nativeAdView2 != null) {
            nativeAdView2.pause();
        }
        if (nativeAdView != null) {
            nativeAdView.pause();
        }
        if(Build.VERSION.SDK_INT > 19)
        {
            firstVideoPlayer.h();
            secondVideoPlayer.h();
            thirdVideoPlayer.h();
        }
    }
    
    private void loadAds() {
        // Both ad requests are sent only with a connection. Otherwise all three cards are hidden
        // at once, including adsView3, which no listener touches.
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            // Each ad view gets its own request and listener. A failure hides only that view's
            // card, so one ad can show while the other card is gone.
            nativeAdView.loadAd(adRequest);
            nativeAdView.setAdListener(new AdListener(){
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }
                
                @Override
                public void onAdFailedToLoad(int i) {
                    adsView.setVisibility(View.GONE);
                    super.onAdFailedToLoad(i);
                }
                
                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
                
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    nativeAdView.setVisibility(View.VISIBLE);
                    adsView.setVisibility(View.VISIBLE);
                    // adLoaded becomes true when either ad loads and does not record which one.
                    adLoaded = true;
                }
                
                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }
            });
    
            AdRequest adRequest2 = new AdRequest.Builder()
                    .build();
            nativeAdView2.loadAd(adRequest2);
            nativeAdView2.setAdListener(new AdListener(){
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }
        
                @Override
                public void onAdFailedToLoad(int i) {
                    // Here the card is hidden after the super call, the reverse of the first
                    // listener; either order ends with the card gone.
                    super.onAdFailedToLoad(i);
                    adsView2.setVisibility(View.GONE);
                }
        
                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
        
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    nativeAdView2.setVisibility(View.VISIBLE);
                    adsView2.setVisibility(View.VISIBLE);
                    adLoaded = true;
                }
        
                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }
            });
        }
        else {
            adsView.setVisibility(View.GONE);
            adsView2.setVisibility(View.GONE);
            adsView3.setVisibility(View.GONE);
        }
    }
    private void openOneClickRoot() {
        // Hands the fixed web address to whichever app handles ACTION_VIEW for it; unlike
        // openMarket, this method catches nothing.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse("https://www.oneclickroot.com/?tap_a=YOUR_TAP_A&tap_s=YOUR_TAP_S"));
        startActivity(browserIntent);
    }
    
    
}
