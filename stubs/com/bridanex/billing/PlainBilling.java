package com.bridanex.billing;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the in-app billing service (not on Maven Central; no store is reached). It answers
 * unpaid: the purchase flow shows a plain dialog for the item and ends without a purchase. Only
 * markOwned, which the game never calls, makes an item owned.
 */
public class PlainBilling {
    final Set<String> owned = new HashSet<String>();
    boolean connected;

    public void startConnection() {
        connected = true;
    }

    public boolean isOwned(String item) {
        return connected && owned.contains(item);
    }

    public void markOwned(String item) {
        owned.add(item);
    }

    public void launchPurchaseFlow(Activity activity, String item) {
        if (!connected) return;
        final Dialog dialog = new Dialog(activity);
        dialog.setTitle("Store");
        LinearLayout ll = new LinearLayout(activity);
        ll.setOrientation(LinearLayout.VERTICAL);
        TextView tv = new TextView(activity);
        tv.setText("Buy \"" + item + "\"? No store is reached: nothing will be bought.");
        ll.addView(tv);
        Button cancel = new Button(activity);
        cancel.setText("Cancel");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ll.addView(cancel);
        dialog.setContentView(ll);
        dialog.show();
    }
}
