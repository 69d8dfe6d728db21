/*
 * Declares the services the shared game code asks of the host platform: store, rating and share
 * links, banner, interstitial and rewarded-video ads, game-services sign-in, leaderboards and
 * achievements, the device language, thread priority, and an in-app purchase whose ownership turns
 * ads off.
 */
package com.bridanex.drawline;

public interface Add {

    void goToMarket(int option);

    void share(String title, String description);
    
    void rateit();
    
    void showAds(boolean status);
    
    boolean addRewardVideo();
    void setReward();
    void rewardedVideo();
    void cacheRewardedVideo();

    void loadinterstitialAds();
    void interstitialAds();
    void loadAdmobAds();
    
    int oSystem();

	String getLanguage();

    void proces();

    //***********GPGS*******************/
    void getAchievementsGPGS();
    void getLeaderboardsGPGS();
    void getLeaderboardGPGS(String ID_);
    void unlockAchievementIncGPGS(String ID_, double value);
    void unlockAchievementGPGS(String ID_);
    void submitScoreGPGS(String ID_, int value);
    void loginGPGS();
    boolean getSignedInGPGS();
    
    /** INAPP **/
    
    void storeInit();
    void storeData();
    void storeDialog();
    void checkRemoveAds();
    
    boolean getRemoveAds();
	void setRemoveAds(boolean b);
}
