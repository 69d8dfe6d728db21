/*
 * Shows a notice dialog about data use and ads until the user confirms it with OK, and keeps that
 * choice in private shared preferences. app_launched checks the stored flag and, while it is
 * unset, hands an editor to showRateDialog, which builds the dialog in code. Only the OK button
 * writes the flag, so closing the dialog any other way brings it back on the next call to
 * app_launched.
 */
package com.bridanex.drawline;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Cookies {
    public static void app_launched(final Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("com.bridanex.drawline.cookies", Context.MODE_PRIVATE);
        // A missing key reads as false, so the dialog appears until OK has been pressed once.
        if (prefs.getBoolean("dontshowagain", false)) { return ; }
        SharedPreferences.Editor editor = prefs.edit();
        showRateDialog(mContext, editor);
        // show() does not wait for the user, so this commit runs before any answer and has no
        // pending change to save; the flag is written later by the OK handler through the same
        // editor.
        editor.commit();
    }

    static public void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(mContext);
        dialog.setTitle("Information");

        final LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.VERTICAL);
        TextView tv2 = new TextView(mContext);
        tv2.setText("Bright Pixel Studio (game developer) don’t collect and don’t receive your personal informations (including your IP address, email, device identifiers and any other data).\n");
        tv2.setPadding(4, 0, 4, 10);
        ll.addView(tv2);
        
        TextView tv = new TextView(mContext);
        tv.setText("This game showing ads and have social game features (provided by third party systems) and use device identifiers to personalise ads, to provide social media features and to analyse traffic. Also share such identifiers and other information from your device with social media, advertising and analytics partners.");
        tv.setPadding(4, 0, 4, 10);
        ll.addView(tv);

        TextView tv3 = new TextView(mContext);
        tv3.setTextSize(18);
        tv3.setText("See details\n");
        tv3.setTextColor(Color.CYAN);
        tv3.setPadding(4, 0, 4, 10);
        tv3.setOnClickListener(new View.OnClickListener() {
 
            @Override
            public void onClick(View v) {
            	mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com/intl/en-GB/policies/privacy/partners/")));
            }
        });
        ll.addView(tv3);

        Button b1 = new Button(mContext);
        b1.setText("OK");
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                editor.putBoolean("dontshowagain", true);
                editor.commit();
            }
        });        
        ll.addView(b1);

        dialog.setContentView(ll);        
        dialog.show();        
    }
}
