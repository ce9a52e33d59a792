// Stand-in for AppLovin's AppLovinIncentivizedInterstitial.
package com.applovin.adview;

import android.content.Context;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinSdk;
import java.util.HashMap;

public class AppLovinIncentivizedInterstitial {
	AppLovinAd ad;
	public static AppLovinIncentivizedInterstitial create(Context c) { return new AppLovinIncentivizedInterstitial(); }
	public void preload(AppLovinAdLoadListener l) {
		AppLovinInterstitialAd.later(() -> {
			if (AppLovinSdk.noFill) l.failedToReceiveAd(204); else l.adReceived(ad = new AppLovinAd() {});
		});
	}
	public boolean isAdReadyToDisplay() { return ad != null; }
	public void show(Context c, AppLovinAdRewardListener reward, Object playback, AppLovinAdDisplayListener display) {
		AppLovinAd shown = ad;
		if (shown == null) return;
		ad = null;
		AppLovinInterstitialAd.later(() -> {
			display.adDisplayed(shown);
			// Every show here verifies the reward; AppLovin may instead report over quota,
			// rejection, a failed check or a decline.
			reward.userRewardVerified(shown, new HashMap<>());
			display.adHidden(shown);
		});
	}
}
