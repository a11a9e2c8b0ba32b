/*
 * Checks twelve fixed directories for a file named busybox and fills the result views. For each
 * hit it shows the `ls -l` output, then runs `busybox` and `busybox --list` to show a version
 * token and a comma-joined command list, colouring the headings green or red. onCreateView binds
 * the views, runs the check once and wires the button to refreshCheck, which shows a checking
 * layout and reruns the check after a 1.2 s timer. Native ads load only when the purchase flag in
 * the default preferences is false and the "Updater" preferences allow them. Every shell call goes
 * through runCommand, which blocks until the command exits.
 */
package com.lornerex.rootchecker.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornerex.rootchecker.R;
import com.lornerex.rootchecker.util.BillingConstants;
import com.lornerex.rootchecker.custom.ImpactTextView;
import com.lornerex.rootchecker.util.NetworkUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class BusyBoxFragment extends Fragment {

    @BindView(R.id.busybox_available_icon)
    ImageView busyBoxAvailableIcon;

    @BindView(R.id.busyBoxCheckTextView)
    ImpactTextView busyBoxCheckTextView;

    @BindView(R.id.busyBoxCheckHeading)
    TextView busyBoxCheckHeading;

    @BindView(R.id.busyBoxLocationCheckTextView)
    TextView busyBoxLocationCheckTextView;

    @BindView(R.id.busyBoxLocationCheckHeading)
    TextView busyBoxLocationCheckHeading;

    @BindView(R.id.busyBoxVersionCheckTextView)
    TextView busyBoxVersionCheckTextView;

    @BindView(R.id.busyBoxVersionCheckHeading)
    TextView busyBoxVersionCheckHeading;

    @BindView(R.id.busyBoxCommandsCheckTextView)
    TextView busyBoxCommandsCheckTextView;

    @BindView(R.id.busyBoxCommandsCheckHeading)
    TextView busyBoxCommandsCheckHeading;

    @BindView(R.id.busyboxLocationLayout)
    LinearLayout busyBoxLocationLayout;

    @BindView(R.id.checkBusyBoxButton)
    Button busyBoxButton;

    @BindView(R.id.get_premium_button)
    Button getPremium;

    NativeExpressAdView topAdView,bottomAdView;

    SharedPreferences prefs;

    CardView topAdCard,bottomAdCard;

    LinearLayout checkLayout,resultLayout;

    /**
     * A separate private preferences file named "Updater", read in this class only by
     * shouldShowAds for its "showAds" key.
     */
    private SharedPreferences updaterPrefs;

    /**
     * Set to true by either ad listener once its ad has loaded.
     */
    boolean adLoaded = false;

    /**
     * Kept so onDestroyView can cancel a pending refresh; each refreshCheck call replaces it with
     * a new timer.
     */
    private CountDownTimer checkTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {

        setHasOptionsMenu(true);

        View v = inflater.inflate(R.layout.fragment_busybox, container, false);
        // ButterKnife.bind must run before any @BindView field is used below, or those fields
        // would still be null.
        ButterKnife.bind(this, v);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        updaterPrefs = getActivity().getSharedPreferences("Updater", Context.MODE_PRIVATE);

        topAdView = v.findViewById(R.id.nativeAdView);
        bottomAdView = v.findViewById(R.id.nativeAdView2);

        topAdCard = v.findViewById(R.id.adsView);
        bottomAdCard = v.findViewById(R.id.adsView2);

        checkLayout = v.findViewById(R.id.check_busybox_layout);
        resultLayout = v.findViewById(R.id.busybox_result_layout);

        // Placeholder text added before the check runs; checkBusyBoxLocation clears it.
        TextView startText = new TextView(getActivity(), null,
                android.R.attr.textAppearanceLarge);
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout
                .LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 16f);
        startText.setLayoutParams(textLayoutParams);
        startText.setText("Checking busybox location");
        startText.setAllCaps(false);
        startText.setTextColor(getResources().getColor(android.R.color.primary_text_light));
        startText.setTextSize(18);
        busyBoxLocationLayout.addView(startText);

        getPremium.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                showUpgradeDialog();
            }
        });

        // This runs on the main thread during view creation, so the shell commands it starts block
        // until they finish, and the placeholder is replaced before the view is first shown.
        checkBusyBoxLocation();

        busyBoxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View mView) {
                refreshCheck();
            }
        });

        // Ads load only when nothing has been purchased and shouldShowAds agrees; otherwise
        // loadAds is never called and the ad cards keep their layout visibility.
        if(!prefs.getBoolean(BillingConstants.purchasedState, false)) {
            if (shouldShowAds()) {
                loadAds();
            }
        }

        return  v;
    }

    /**
     * Hides the results, shows the checking layout, and after 1200 ms reruns checkBusyBoxLocation
     * and swaps the layouts back; the 300 ms ticks do nothing, so the delay only changes what is
     * on screen.
     */
    void refreshCheck(){
        resultLayout.setVisibility(View.GONE);
        checkLayout.setVisibility(View.VISIBLE);
        checkTimer = new CountDownTimer(1200, 300) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                checkBusyBoxLocation();
                resultLayout.setVisibility(View.VISIBLE);
                checkLayout.setVisibility(View.GONE);
            }
        };

        checkTimer.start();
    }

    private boolean shouldShowAds(){
        // A missing "showAds" key defaults to "Yes", so ads show unless the stored value differs
        // from exactly "Yes"; the comparison is case-sensitive.
        return updaterPrefs.getString("showAds","Yes").equals("Yes");
    }

    /**
     * Builds the dialog from dialog_upgrade_pro; the close button only dismisses it, while the
     * unlock button opens the store page for BillingConstants.packageName and then dismisses it.
     */
    public void showUpgradeDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(
                getActivity());
        final View upgradeDialogView = LayoutInflater.from(getActivity()).
                inflate(R.layout.dialog_upgrade_pro, null);
        ImageButton closeButton = upgradeDialogView.findViewById(R.id
                .close_dialog);
        LinearLayout upgradeButton = upgradeDialogView.findViewById(R.id
                .unlock_pro_button);

        builder.setView(upgradeDialogView);
        final AlertDialog dialog = builder.create();
        dialog.show();

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        upgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlayStore(BillingConstants.packageName);
                dialog.dismiss();
            }
        });
    }

    private void openPlayStore(String packageName) {
        try {
            // Tries the market: scheme first; if no installed app handles it, the
            // ActivityNotFoundException leads to the same page over https in whatever app handles
            // web links.
            getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Forwards the fragment's resume to both ad views; the null checks let this run even if
        // findViewById found no view for an id.
        if(topAdView!=null){
            topAdView.resume();
        }
        if(bottomAdView!=null){
            bottomAdView.resume();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses both ad views whenever the fragment pauses, mirroring onResume.
        if(bottomAdView!=null){
            bottomAdView.pause();
        }
        if(topAdView!=null) {
            topAdView.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A check still running would write into the views that are going.
        if(checkTimer!=null){
            checkTimer.cancel();
        }
    }


    private void loadAds() {
        // Each ad view gets its own request and listener: a loaded ad shows its view and card,
        // while a failed one hides only its own card, so one slot can show while the other is
        // gone.
        if(NetworkUtil.isNetworkConnected(getActivity())){
            AdRequest bottomAdRequest = new AdRequest.Builder()
                    .build();

            bottomAdView.loadAd(bottomAdRequest);
            bottomAdView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    bottomAdCard.setVisibility(View.GONE);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    bottomAdView.setVisibility(View.VISIBLE);
                    bottomAdCard.setVisibility(View.VISIBLE);
                    adLoaded = true;
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }
            });

            AdRequest topAdRequest = new AdRequest.Builder()
                    .build();

            topAdView.loadAd(topAdRequest);

            topAdView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    topAdCard.setVisibility(View.GONE);
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    topAdView.setVisibility(View.VISIBLE);
                    topAdCard.setVisibility(View.VISIBLE);
                    adLoaded = true;
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }
            });
        }else{
            // Without a network connection no request is made and both ad cards are hidden at
            // once.
            topAdCard.setVisibility(View.GONE);
            bottomAdCard.setVisibility(View.GONE);
        }
    }


    void checkBusyBoxLocation(){
        boolean busyBoxNotFound = true;
        // Clearing the layout and the text first lets refreshCheck rerun this without stacking
        // output from the previous run.
        busyBoxLocationLayout.removeAllViews();
        busyBoxLocationCheckTextView.setText("");
        // Entries must end with a separator because "busybox" is appended directly.
        String busyBoxLocation[] = {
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
        // The bound 11 is the last index of the twelve entries above, so adding a path also means
        // raising this bound.
        for(int i=0;i<=11;i++){
            File file = new File(busyBoxLocation[i]+"busybox");
            if(file.exists()){
                busyBoxNotFound = false;
                // Every matching location is reported, not just the first; each result is appended
                // directly after the previous one.
                String fileOutput = runCommand("ls -l "+busyBoxLocation[i]+"busybox");
                busyBoxLocationCheckTextView.append("Location : "+busyBoxLocation[i]+"\nOutput : "+fileOutput);
            }
        }
        // Trimming drops whitespace at both ends, such as the final newline from the last ls
        // output.
        busyBoxLocationCheckTextView.setText(busyBoxLocationCheckTextView.getText().toString().trim());

        // When nothing matched, the heading colours and the main status turn red, but the version
        // text is not changed and keeps whatever it showed before.
        if(busyBoxNotFound){
            busyBoxLocationCheckTextView.setText("BusyBox Location not found");
            busyBoxLocationCheckHeading.setTextColor(Color.RED);
            busyBoxCheckTextView.setText("Busybox binary is Missing");
            busyBoxCheckTextView.setTextColor(Color.RED);
            busyBoxCheckHeading.setTextColor(Color.RED);
            busyBoxVersionCheckHeading.setTextColor(Color.RED);
            busyBoxCommandsCheckHeading.setTextColor(Color.RED);
            busyBoxCommandsCheckTextView.setText("No busybox commands to display");
        }else{
            busyBoxLocationCheckHeading.setTextColor(Color.parseColor("#16a085"));
            busyBoxCheckHeading.setTextColor(Color.parseColor("#16a085"));
            busyBoxCheckTextView.setText("BusyBox is properly Installed");
            busyBoxCheckTextView.setTextColor(getActivity().getResources().getColor(R.color.green));
            busyBoxVersionCheckHeading.setTextColor(Color.parseColor("#16a085"));
            busyBoxCommandsCheckHeading.setTextColor(Color.parseColor("#16a085"));
            // The version and command lookups run only when at least one location matched.
            loadBusyBoxVersion();
            loadBusyBoxCommands();

        }
    }

    void loadBusyBoxVersion(){
        // Runs busybox by its bare name, not from the location found above, so the output depends
        // on how exec resolves that name.
        String busyBoxOutput = runCommand("busybox");
        // The second whitespace-separated token of the busybox banner is its version.
        String busyboxSplit[] = busyBoxOutput.split("\\s+");
        // Example: output starting "BusyBox v1.29.3 (...)" splits into ["BusyBox", "v1.29.3",
        // ...], so "v1.29.3" is shown.
        String version = busyboxSplit[1];
        busyBoxVersionCheckTextView.setText(version);
    }

    void loadBusyBoxCommands(){
        // The output is split on newlines; split drops trailing empty strings, so a final newline
        // adds no empty entry. Example: lines "[", "ash" and "awk" become "[, ash, awk.".
        String commandList = runCommand("busybox --list");
        String lineCommand[] = commandList.split("\n");
        String commandLists = lineCommand[0];
        int commandLength = lineCommand.length - 1;
        // Element 0 already seeded the string, so joining starts at 1; commandLength is the last
        // index, so the loop includes it.
        for(int i=1;i<=commandLength;i++){
            commandLists = commandLists + ", " + lineCommand[i];
        }
        commandLists = commandLists + ".";
        busyBoxCommandsCheckTextView.setText(commandLists);
    }

    /**
     * Runs cmd through Runtime.exec, which splits it on whitespace and uses no shell. Only
     * standard output is read, in chunks of up to 4096 chars until the stream ends, and standard
     * error is never read. An IOException or an interrupt returns the literal "Not Available"
     * instead of throwing.
     */
    public String runCommand(String cmd){
        try {
            Process process = Runtime.getRuntime().exec(cmd);
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            int read;
            char[] buffer = new char[4096];
            StringBuffer output = new StringBuffer();
            // read returns -1 at end of stream, which ends the loop.
            while ((read = reader.read(buffer)) > 0) {
                output.append(buffer, 0, read);
            }
            reader.close();
            // Waits for the command to finish, then releases the process and its streams.
            process.waitFor();
            process.destroy();
            return output.toString();
        } catch (IOException | InterruptedException e) {
            return "Not Available";
        }
    }

}
