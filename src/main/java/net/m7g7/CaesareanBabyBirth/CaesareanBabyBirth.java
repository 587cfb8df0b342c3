/*
 * Sets up the engine activity, stores it as the app-wide context and registers an NDKReciever
 * built on it, so that engine messages reach this activity. AdMobInterstitial loads an
 * interstitial ad and shows it from the listener once the ad reports that it has loaded.
 */
package net.m7g7.CaesareanBabyBirth;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The app's activity: the engine runs in it, and its NDKReciever takes the engine's messages.
 */
public class CaesareanBabyBirth extends Cocos2dxActivity {

	public static Context app_context;
	InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		app_context = this;
		super.onCreate(savedInstanceState);
		AndroidNDKHelper.SetNDKReciever(new NDKReciever(this));
	}

	public void AdMobInterstitial()
	{
		// Each call builds a new ad and overwrites this field, and the listener reads the field
		// when loading ends, so a later call's ad is the one shown.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(AppsConsts.AD_MOB_INTERSTITIAL_ID);
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded()
			{
				interstitial.show();
			}
		});
		interstitial.loadAd(new AdRequest.Builder().build());
	}
}
