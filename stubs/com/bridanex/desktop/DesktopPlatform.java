package com.bridanex.desktop;

import com.badlogic.gdx.Gdx;
import com.bridanex.drawline.Add;

import java.util.Locale;

/**
 * Stand-in for the phone's platform services when the game runs on the desktop stand-in host: no
 * ads, no sign-in or games services, a store that answers unpaid, and links and shares written to
 * the log instead of opened.
 */
public class DesktopPlatform implements Add {

    boolean removeAds;

    public void goToMarket(int option) { Gdx.app.log("platform", "would open the store page, option " + option); }

    public void share(String title, String description) { Gdx.app.log("platform", "would share: " + title + " - " + description); }

    public void rateit() { Gdx.app.log("platform", "would open the rating page"); }

    public void showAds(boolean status) { }

    public boolean addRewardVideo() { return false; }

    public void setReward() { }

    public void rewardedVideo() { }

    public void cacheRewardedVideo() { }

    public void loadinterstitialAds() { }

    public void interstitialAds() { }

    public void loadAdmobAds() { }

    public int oSystem() { return 1; }

    public String getLanguage() { return Locale.getDefault().getLanguage(); }

    public void proces() { }

    public void getAchievementsGPGS() { }

    public void getLeaderboardsGPGS() { }

    public void getLeaderboardGPGS(String ID_) { }

    public void unlockAchievementIncGPGS(String ID_, double value) { }

    public void unlockAchievementGPGS(String ID_) { }

    public void submitScoreGPGS(String ID_, int value) { }

    public void loginGPGS() { }

    public boolean getSignedInGPGS() { return false; }

    public void storeInit() { }

    public void storeData() { }

    public void storeDialog() { Gdx.app.log("platform", "store: remove ads not bought (no store here)"); }

    public void checkRemoveAds() { }

    public boolean getRemoveAds() { return removeAds; }

    public void setRemoveAds(boolean b) { removeAds = b; }
}
