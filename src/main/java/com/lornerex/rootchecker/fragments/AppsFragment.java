/*
 * Shows a banner that opens a store search for the developer account, plus a native ad card that
 * loads only when no purchase is recorded and the 'Updater' preferences allow ads. onCreateView
 * reads both preference files, wires the banner and, if ads apply, calls loadAds. loadAds either
 * requests an ad on a connected network or hides the card at once. The ad listener shows the card
 * when an ad arrives and hides it on failure, while onResume and onPause forward to the ad view
 * once it exists.
 */
package com.lornerex.rootchecker.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lornerex.rootchecker.R;
import com.lornerex.rootchecker.util.BillingConstants;
import com.lornerex.rootchecker.util.NetworkUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

public class AppsFragment extends Fragment {
    
    NativeExpressAdView nativeAdView;
    boolean adLoaded = false;
    SharedPreferences defaultPrefs;
    CardView adsView;
    
    /**
     * The private 'Updater' preferences file, whose showAds string decides whether ads may appear.
     */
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
        View rootView = inflater.inflate(R.layout.fragment_apps, container, false);
        ButterKnife.bind(this, rootView);
        
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        updaterPrefs = getActivity().getSharedPreferences("Updater", Context.MODE_PRIVATE);
    
    
        bannerOneClick = rootView.findViewById(R.id.banner_one_click);
    
        bannerOneClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearchInStore(BillingConstants.developerAccount);
            }
        });
    
    
        nativeAdView = rootView.findViewById(R.id.nativeAdView);
        adsView = rootView.findViewById(R.id.adsView);
        
        // Ads load only when the purchase flag is false or missing and isAdsEnabled() returns
        // true; a missing purchase flag counts as not purchased.
        if (!defaultPrefs.getBoolean(BillingConstants.purchasedState, false) && isAdsEnabled()
                && !defaultPrefs.getBoolean(BillingConstants.purchasedState, false) && isAdsEnabled()) {
            loadAds();
        }
        return rootView;
    }
    
    /**
     * Resumes the native ad view.
     */
    @Override
    public void onResume() {
        super.onResume();
        // nativeAdView stays null until onCreateView assigns it, so the null check covers a resume
        // before the view exists.
        if (nativeAdView != null) {
            nativeAdView.resume();
        }
    }
    
    /**
     * Pauses the native ad view.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (nativeAdView != null) {
            nativeAdView.pause();
        }
    }
    
    private boolean isAdsEnabled() {
        // A missing showAds key counts as "Yes", so ads are on by default. Any other stored value,
        // even "yes" in lower case, turns them off because equals is case-sensitive.
        return updaterPrefs.getString("showAds", "Yes").equals("Yes");
    }
    
    private void loadAds() {
        // Without a connection no request is sent and the card is hidden right away, so an empty
        // card is never left on screen.
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            nativeAdView.loadAd(adRequest);
            // onAdLoaded makes both the ad view and its card visible, while onAdFailedToLoad hides
            // the card; the other overrides only call super.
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
        }
    }
    private void openSearchInStore(String account) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + account)));
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/search?q=" + account)));
        }
    }

}
