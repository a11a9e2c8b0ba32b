/*
 * Shows an about dialog with no title bar. The dialog fills in a message with the app name and
 * fixed version values, and offers three buttons, each opening a fixed web address through
 * LinkOpener. Callers create it with newInstance() and then call show(activity). onCreateDialog
 * prepares the window before onCreateView inflates dialog_about, and each button click opens its
 * address and then dismisses the dialog.
 */
package com.lornerex.rootchecker.fragments;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lornerex.rootchecker.R;
import com.lornerex.rootchecker.util.LinkOpener;

/**
 * Dialog Fragment Class for About App Page
 */
public class AboutDialogFragment extends DialogFragment {
    
    private Button facebookButton, twitterButton, gplusButton;
    
    private TextView messageView;
    
    
    public static AboutDialogFragment newInstance() {
        return new AboutDialogFragment();
    }
    
    /**
     * Uses the fully qualified class name as the fragment tag, so a tag lookup in the activity's
     * support fragment manager finds this dialog under that name.
     */
    public void show(FragmentActivity context) {
        show(context.getSupportFragmentManager(),
                AboutDialogFragment.class.getName());
    }
    
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The no-title feature has to be requested on the window before any content is set, which
        // is why it happens here, before onCreateView supplies the view.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        
        // request a window without the title
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        
        // setCancelable(true) is called before returning the dialog, so it affects this dialog as it is
        // created.
        setCancelable(true);
        // A touch outside the dialog window now closes it, in addition to the back key.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_about, container);
    
        messageView = view.findViewById(R.id.tv_message);
        // about_version_message receives three format arguments in this order: the app name, a
        // version string and the integer 64. Its placeholders must match that count and those
        // types.
        messageView.setText(getString(R.string.about_version_message,
                getString(R.string.app_name),
                "2.3.3", 64));
    
        gplusButton = view.findViewById(R.id.bt_gplus);
        gplusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss() after opening each link closes this dialog, so it does not stay behind the
                // opened page.
                LinkOpener.open(view.getContext(), Uri.parse("https://plus.google.com/u/3/communities/000000000000000000000"));
                dismiss();
            }
        });
        
        facebookButton = view.findViewById(R.id.bt_www);
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinkOpener.open(view.getContext(), Uri.parse("https://www.facebook.com/ExamplePage"));
                dismiss();
            }
        });
        
        
    
        twitterButton = view.findViewById(R.id.bt_twitter);
        twitterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinkOpener.open(view.getContext(), Uri.parse("http://www.twitter.com/example_user"));
                dismiss();
            }
        });
    
        return view;
    
    }
}
