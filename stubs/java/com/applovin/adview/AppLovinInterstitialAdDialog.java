// Stand-in for AppLovin's AppLovinInterstitialAdDialog.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

public class AppLovinInterstitialAdDialog {
	AppLovinAdDisplayListener listener;
	public void setAdDisplayListener(AppLovinAdDisplayListener l) { listener = l; }
	/**
	 * Unlike AppLovin, shows nothing; fires displayed then hidden at once.
	 */
	public void show() {
		if (!AppLovinInterstitialAd.ready) return;
		AppLovinInterstitialAd.ready = false;
		AppLovinAd ad = new AppLovinAd() {};
		AppLovinInterstitialAd.later(() -> {
			listener.adDisplayed(ad);
			listener.adHidden(ad);
			AppLovinInterstitialAd.load();
		});
	}
}
