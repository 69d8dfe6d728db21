/*
 * Implements the platform services on Android by turning calls into Activity intents or numbered
 * messages for a Handler supplied by the caller, so the ad work runs wherever that handler runs.
 * Game-services calls do nothing unless gpgs is set and go through gameHelper, whose sign-in
 * result arrives via onActivityResult. The purchase calls need storeInit to have created billing
 * first; checkRemoveAds then latches removeAds once the remove_ads item is owned.
 */
package com.bridanex.drawline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.bridanex.billing.PlainBilling;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;

import java.util.Locale;

public class Native implements Add {

	Context appContext;
	Handler handler;
	Activity activ;
	boolean ionline = false;
	StringBuilder x = null;
    boolean addReward = false;
    GameHelper gameHelper;
    boolean gpgs;
    PlainBilling billing;
    boolean removeAds = false;
    // The single item on sale; owning it removes the ads.
    static final String REMOVE_ADS = "remove_ads";
    
    public Native(Context context, Handler mhandle, boolean ionline, Activity activ){
    	this.handler = mhandle;
    	this.appContext = context;
    	this.ionline = ionline;
    	this.activ = activ;
    }

    public void share(String title, String description) {
		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, description);
		appContext.startActivity(Intent.createChooser(intent, description));
	}

	public void goToMarket(int option) {
		// Option 1 and any value other than 0, 1 or 2 do nothing.
		switch(option){
		case 0: appContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:brightpixel.example")));
			break;
		case 1: 
			break;
		case 2: appContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(x.toString())));
		break;
		}
	}
	
	public void rateit() {
    		appContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.bridanex.number7")));
	}
	
	@Override
	public void showAds(boolean show) {
	// Posts code 1 to show ads and 0 to hide them; the ad methods below post codes 2, 3, 5, 6 and
	// 7, whose meaning lives in the handler.
	handler.sendEmptyMessage(show ? 1 : 0);
	}
	
	public void loadAdmobAds() {
		this.handler.sendEmptyMessage(7);
	}
	
	@Override
	public void interstitialAds() {
		this.handler.sendEmptyMessage(5);		
	}
	
	@Override
	public void loadinterstitialAds() {
		this.handler.sendEmptyMessage(6);
	}
	
	@Override
	public void rewardedVideo() {
		// Clears any earlier reward before asking for a new video, so addRewardVideo reports only
		// a reward set after this request.
		addReward = false;
		this.handler.sendEmptyMessage(3);
	}
	
	@Override
	public void cacheRewardedVideo() {
		this.handler.sendEmptyMessage(2);
	}
	
	@Override
	public boolean addRewardVideo() {
    // Returns true just once per setReward call, clearing the flag and asking for the next video
    // to be cached, so repeated polling grants a single reward.
    if(addReward) {
        	cacheRewardedVideo();
        	addReward = false;
        	return true;
        }
    return false;
	}

	@Override
	public void setReward() {
	addReward = true;
	}
	
	@Override
	public void loginGPGS() {
		if(gpgs) {
			try
			{
				// Sign-in is posted to the Activity's UI thread because the caller may be the
				// render thread; any exception raised while posting is ignored.
				activ.runOnUiThread(new Runnable() {

				@Override
				public void run()
				{
	            gameHelper.beginUserInitiatedSignIn();	
				}
				});
			}
			catch(Exception ex){
				
			}
		}
	}	
	
	public boolean getSignedInGPGS() {
		if(gpgs) {
			return gameHelper.isSignedIn();	
		}
		return false;
	}
	
	public void submitScoreGPGS(String ID_, int value) {
		if(gpgs) {
		    if (gameHelper.isSignedIn())
		    {
		        Games.Leaderboards.submitScore(gameHelper.getApiClient(), ID_, value);
		    }
		}
	}

	@Override
	public void unlockAchievementGPGS(String ID_) {
		if(gpgs) {
		    if (gameHelper.isSignedIn())
		    {
		        Games.Achievements.unlock(gameHelper.getApiClient(), ID_);
		    }
		}	
	}
	
	@Override
	public void unlockAchievementIncGPGS(String ID_, double value) {
		   if(gpgs) {
		    if (gameHelper.isSignedIn())
		    {
		    	// The increment is truncated to an int, so 2.9 adds 2.
		    	Games.Achievements.increment(gameHelper.getApiClient(), ID_, (int) value);
		    }
		   }
	}
	
	@Override
	public void getLeaderboardsGPGS() {
		if(gpgs) {
		    if (gameHelper.isSignedIn())
		    {
		        activ.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(gameHelper.getApiClient()),100);
		    }
		    else
		    {
		    	// When not signed in, this starts a sign-in unless one is already in progress and
		    	// shows nothing, so the caller must ask again after sign-in succeeds.
		    	if(!gameHelper.isConnecting()) {
		    		loginGPGS();
		    	}
		    }
		}
	}
	
	@Override
	public void getLeaderboardGPGS(String ID_) {
		if(gpgs) {
		    if (gameHelper.isSignedIn())
		    {
		        // Request code 100 is used for leaderboard screens and 101 for the achievements
		        // screen.
		        activ.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gameHelper.getApiClient(), ID_),100);
		    }
		    else
		    {
		    	if(!gameHelper.isConnecting()) {
		    		loginGPGS();
		    	}
		    }
		}
	}
	
	@Override
	public void getAchievementsGPGS() {
		if(gpgs) {
		    if (gameHelper.isSignedIn())
		    {
		        activ.startActivityForResult(Games.Achievements.getAchievementsIntent(gameHelper.getApiClient()),101);
		    }
		    else
		    {
		    	if(!gameHelper.isConnecting()) {
		    		loginGPGS();
		    	}
		    }
		}
	}

	@Override
	public int oSystem() {
		return 0;
	}	
	
	@Override
	public void proces() {
		// Raises the calling thread to the highest priority; SGame.create calls this, so that is
		// the thread affected.
		Thread.currentThread().setPriority(Thread.MAX_PRIORITY);		
	}

	@Override
	public String getLanguage() {
		return Locale.getDefault().getLanguage();
	}
	
	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
	    // Forwards every activity result to gameHelper so it can finish a sign-in started by
	    // loginGPGS.
	    gameHelper.onActivityResult(requestCode, responseCode, intent);
	}
	
	/*** INAPP ****/
	
	@Override
	public void storeInit() {
		// Must run before storeDialog or checkRemoveAds, both of which use billing.
		billing = new PlainBilling();
		billing.startConnection();
	}
	
	@Override
	public void storeData() { }
	
	@Override
	public void storeDialog() {
		// Called on the render thread; the purchase dialog is shown on the Activity's UI thread.
		activ.runOnUiThread(new Runnable() {

		@Override
		public void run()
		{
		billing.launchPurchaseFlow(activ, REMOVE_ADS);
		}
		});
	}

	@Override
	public void checkRemoveAds() {
		// Polled every frame: once the item is owned, ads are removed and the banner hidden.
		if(!removeAds && billing.isOwned(REMOVE_ADS)) {
			// Once set, isOwned is not queried again unless setRemoveAds clears the flag.
			removeAds = true;
			showAds(false);
		}
	}
	
	@Override
	public boolean getRemoveAds() { return removeAds; }
	
	@Override
	public void setRemoveAds(boolean b) { removeAds = b; }
}
