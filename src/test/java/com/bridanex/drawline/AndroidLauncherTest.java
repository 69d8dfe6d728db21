/*
 * Builds the real AndroidLauncher under Robolectric before each test and drives its Native object,
 * then checks what reaches the screen: the first-launch notice, the banner's visibility and text,
 * the ad dialogs, the intents started for share, rate, market and games, and activity results.
 * Native's calls reach the launcher's Handler on the main looper, so the tests idle that looper
 * before they read the banner or a dialog. Dialogs come from ShadowDialog.getLatestDialog, and
 * their buttons are found by text and clicked. The store tests call storeInit before storeDialog
 * or checkRemoveAds.
 */
package com.bridanex.drawline;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** The Android start (AndroidLauncher with the real Native and SGame) and the remove-ads store. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class AndroidLauncherTest {
    AndroidLauncher launcher;
    Native nativ;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so onCreate has already
        // built Native, the game view, the banner and the first-launch notice when a test begins.
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        nativ = launcher.nativ;
    }

    /**
     * Runs every message queued on the main looper, such as the ad codes sent to the launcher's
     * Handler; until this runs, a show or hide of the banner has not yet been applied.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first TextView, Buttons included, whose text contains the given
     * text. It returns null when nothing matches, so clicking a button that is absent throws a
     * NullPointerException.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    static View find(Dialog d, String text) {
        return find(d.getWindow().getDecorView(), text);
    }

    /**
     * Idles first so that any pending show or hide has reached showBanner. It then returns
     * View.VISIBLE or View.GONE.
     */
    int banner() {
        idle();
        return launcher.ads.banner.getVisibility();
    }

    // The Android start.

    @Test
    public void noticeShowsOnceAndNotAfterOk() {
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        find(notice, "OK").performClick();
        assertFalse(notice.isShowing());
        // A second launch after OK must show no new notice, so the latest dialog is still the one
        // that was dismissed.
        Robolectric.buildActivity(AndroidLauncher.class).setup();
        assertSame(notice, ShadowDialog.getLatestDialog());
    }

    @Test
    public void adCallsReachTheAdStandIn() {
        nativ.showAds(true);
        assertEquals(View.VISIBLE, banner());
        // The banner reads AD only once loadBanner has run, and the launch asks for that through
        // loadAdmobAds.
        assertEquals("AD", launcher.ads.banner.getText().toString());
        nativ.showAds(false);
        assertEquals(View.GONE, banner());
        // Each interstitial is used up when shown, and the Handler loads the next one at once, so
        // this single load is enough for the three shows below.
        nativ.loadinterstitialAds(); // as Cache does once at launch
        for (int i = 0; i < 3; i++) {
            nativ.interstitialAds();
            idle();
            Dialog ad = ShadowDialog.getLatestDialog();
            assertTrue(ad.isShowing());
            find(ad, "Close").performClick();
        }
        // The cache must come first, because showRewardedVideo does nothing when no video is
        // cached.
        nativ.cacheRewardedVideo();
        nativ.rewardedVideo();
        idle();
        // Close dismisses the dialog, and the dismiss listener runs the reward Runnable, which
        // calls Native.setReward.
        find(ShadowDialog.getLatestDialog(), "Close").performClick();
        idle();
        // The reward counts once: the first addRewardVideo returns true and the second returns
        // false.
        assertTrue(nativ.addRewardVideo());
        assertFalse(nativ.addRewardVideo());
    }

    @Test
    public void shareRateAndMarketStartTheirIntents() {
        nativ.share("title", "text");
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text", send.getStringExtra(Intent.EXTRA_TEXT));
        nativ.rateit();
        assertTrue(shadowOf(launcher).getNextStartedActivity().getDataString().startsWith("market://details"));
        nativ.goToMarket(0);
        assertTrue(shadowOf(launcher).getNextStartedActivity().getDataString().startsWith("market://search"));
    }

    @Test
    public void signedInScoreAndLeaderboards() {
        // Signs in first; the score is then recorded by the games API client under the board name.
        nativ.loginGPGS();
        nativ.submitScoreGPGS("board", 42);
        assertEquals(Long.valueOf(42), nativ.gameHelper.getApiClient().scores.get("board"));
        nativ.getLeaderboardsGPGS();
        IntentForResult shown = shadowOf(launcher).getNextStartedActivityForResult();
        // Leaderboards are opened for a result with request code 100, and achievements with 101.
        assertEquals(100, shown.requestCode);
        assertEquals("games.SHOW_ALL_LEADERBOARDS", shown.intent.getAction());
    }

    @Test
    public void activityResultReachesGameHelper() {
        nativ.loginGPGS();
        nativ.getAchievementsGPGS();
        Intent shown = shadowOf(launcher).getNextStartedActivityForResult().intent;
        // receiveResult calls the launcher's onActivityResult, which hands the result to Native
        // and on to the GameHelper, and the helper records the request code.
        shadowOf(launcher).receiveResult(shown, Activity.RESULT_OK, null);
        assertEquals(101, nativ.gameHelper.lastRequestCode);
    }

    // The remove-ads store.

    @Test
    public void storeOnUnpaidStoreShowsPurchaseAndLeavesAds() {
        nativ.storeInit();
        nativ.storeDialog();
        Dialog purchase = ShadowDialog.getLatestDialog();
        assertTrue(purchase.isShowing());
        // Cancel leaves the item unowned, so checkRemoveAds keeps the ads and the banner can still
        // show.
        find(purchase, "Cancel").performClick();
        nativ.checkRemoveAds();
        nativ.showAds(true);
        assertEquals(View.VISIBLE, banner());
        assertFalse(nativ.getRemoveAds());
    }

    @Test
    public void ownedItemRemovesAdsAndKeepsBannerHidden() {
        nativ.storeInit();
        nativ.showAds(true);
        assertEquals(View.VISIBLE, banner());
        // Once the item is owned, checkRemoveAds hides the banner at once. Later show requests
        // keep it hidden, because code 1 passes !getRemoveAds to showBanner.
        nativ.billing.markOwned(Native.REMOVE_ADS);
        nativ.checkRemoveAds();
        assertTrue(nativ.getRemoveAds());
        assertEquals(View.GONE, banner());
        nativ.showAds(true);
        assertEquals(View.GONE, banner());
    }

    @Test
    public void restoredFlagIsKept() {
        // setRemoveAds sets the flag without the store, and the Handler's show code still reads
        // it.
        nativ.setRemoveAds(true);
        assertTrue(nativ.getRemoveAds());
        nativ.showAds(true);
        assertEquals(View.GONE, banner());
    }
}
