package com.bridanex.drawline;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bridanex.ads.PlainAds;
import com.google.example.games.basegameutils.GameHelper;

/**
 * The Android start: builds the Handler that acts on Native's ad codes, Native with its games
 * helper, and the game view with the banner below it; then shows the first-launch notice.
 */
public class AndroidLauncher extends AndroidApplication {

	Native nativ;
	SGame game;
	PlainAds ads;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ads = new PlainAds(this, new Runnable() {
			@Override
			public void run() {
				nativ.setReward();
			}
		});
		// Native's codes: 0/1 hide/show banner, 2 cache and 3 show rewarded video, 5 show and
		// 6 load interstitial, 7 load banner. With ads removed the banner stays hidden. A shown
		// interstitial is used up, so the next one is loaded at once; the game loads only the first.
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0: ads.showBanner(false); break;
				case 1: ads.showBanner(!nativ.getRemoveAds()); break;
				case 2: ads.cacheRewardedVideo(); break;
				case 3: ads.showRewardedVideo(); break;
				case 5: ads.showInterstitial(); ads.loadInterstitial(); break;
				case 6: ads.loadInterstitial(); break;
				case 7: ads.loadBanner(); break;
				}
			}
		};
		boolean ionline = false;
		nativ = new Native(this, handler, ionline, this);
		nativ.gameHelper = new GameHelper();
		nativ.gpgs = true;
		game = new SGame(nativ, ionline);

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useAccelerometer = false;
		config.useCompass = false;
		RelativeLayout layout = new RelativeLayout(this);
		layout.addView(initializeForView(game, config));
		RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layout.addView(ads.banner, bannerParams);
		setContentView(layout);
		// The game never asks for the banner to load, so the start does.
		nativ.loadAdmobAds();

		Cookies.app_launched(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		nativ.onActivityResult(requestCode, resultCode, data);
	}
}
