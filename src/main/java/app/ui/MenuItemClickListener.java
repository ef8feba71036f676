/*
 * Turns a tap on a menu row into an action chosen by the row's position. Position 0 asks the
 * activity to show the remove-ads fragment. Position 1 reads the app's version into AppConstants
 * and shows it in an about dialog. Position 2 shows the privacy policy text in a scrolling dialog,
 * and position 3 opens the app's store listing.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belnonex.k.zachariah.barometerandroid.MainActivity;
import com.belnonex.k.zachariah.barometerandroid.R;

import common.AppConstants;

// Handles taps on the menu entries
public final class MenuItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Supplies the activity for dialogs and intents, and the ActivityListener used for position 0.
     */
    public final MenuFragment fragment;

    public MenuItemClickListener(MenuFragment fragment) {
        super();
        this.fragment = fragment;
    }



    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        MenuFragment owner = fragment;
        // Positions outside 0 to 3 match no case and do nothing.
        switch(position) {
            case 3: {
                String packageName = owner.requireActivity().getPackageName();
                try {
                    // Tries the market: scheme first. If no installed app handles it, the web page
                    // for the same package id is opened instead.
                    owner.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                }
                catch(ActivityNotFoundException e) {
                    owner.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }

                break;
            }
            case 2: {
                String app_privacy_policy = owner.requireActivity().getString(R.string.app_privacy_policy);
                AlertDialog.Builder builder = new AlertDialog.Builder(owner.requireActivity());
                builder.setTitle("Privacy Policy");
                builder.setIcon(R.drawable.ic_privacy_tip);
                ScrollView sv = new ScrollView(owner.requireActivity());
                TextView tv = new TextView(owner.requireActivity());
                // Wrapping the text in a ScrollView lets long policy text scroll inside the
                // dialog.
                sv.addView(tv);
                try {
                    tv.setText(app_privacy_policy);
                }
                catch(Exception e) {
                }

                builder.setView(sv);
                // A null listener means the button only dismisses the dialog.
                builder.setNegativeButton(owner.requireActivity().getResources().getString(R.string.dismiss), null);
                AlertDialog dialog = builder.create();
                dialog.show();
                break;
            }
            case 1: {
                Context context = owner.requireActivity();
                try {
                    // Looks up this app's own package, so the name should always resolve. A
                    // failure is rethrown unchecked.
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    // These are static fields, so the values persist and are read back in the
                    // message below.
                    AppConstants.versionCode = packageInfo.versionCode;
                    AppConstants.versionName = packageInfo.versionName;
                }
                catch(PackageManager.NameNotFoundException e) {
                    throw new RuntimeException(e);
                }

                new AlertDialog.Builder(owner.getActivity()).setTitle("About Barometer Data Logger").setMessage("Barometer Data Logger\nMade by Alex Doe\nVersion: " + AppConstants.versionCode + "\nVersion Name: " + AppConstants.versionName).setNegativeButton("Ok", null).setIcon(R.mipmap.ic_launcher).create().show();
                break;
            }
            case 0: {
                ((MainActivity) owner.listener).showFragment("REMOVE_ADS");
                break;
            }
        }

    }
}
