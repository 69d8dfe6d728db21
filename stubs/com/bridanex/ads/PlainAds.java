package com.bridanex.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the mobile ad service (not on Maven Central; no ad network is reached). The banner
 * is a plain view with the word AD; the interstitial and the rewarded video are plain dialogs that
 * the player closes. A rewarded video counts as watched when it is closed, and then gives its reward.
 */
public class PlainAds {
    public final TextView banner;
    final Context context;
    final Runnable reward;
    boolean interstitialLoaded;
    boolean videoCached;

    public PlainAds(Context context, Runnable reward) {
        this.context = context;
        this.reward = reward;
        banner = new TextView(context);
        banner.setVisibility(View.GONE);
    }

    public void loadBanner() {
        banner.setText("AD");
    }

    public void showBanner(boolean show) {
        banner.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void loadInterstitial() {
        interstitialLoaded = true;
    }

    /** Shows the loaded interstitial; it is used up, and the next one must be loaded. */
    public void showInterstitial() {
        if (interstitialLoaded) {
            interstitialLoaded = false;
            show("AD", null);
        }
    }

    public void cacheRewardedVideo() {
        videoCached = true;
    }

    /** Shows the cached video; closing it gives the reward. */
    public void showRewardedVideo() {
        if (videoCached) {
            videoCached = false;
            show("AD video", reward);
        }
    }

    void show(String text, final Runnable onClose) {
        final Dialog dialog = new Dialog(context);
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        TextView tv = new TextView(context);
        tv.setText(text);
        ll.addView(tv);
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ll.addView(close);
        dialog.setContentView(ll);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (onClose != null) onClose.run();
            }
        });
        dialog.show();
    }
}
