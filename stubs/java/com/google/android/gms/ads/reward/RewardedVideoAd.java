// Stand-in for AdMob's RewardedVideoAd.
package com.google.android.gms.ads.reward;

import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedVideoAd {
	RewardedVideoAdListener listener;
	boolean loaded;
	public void setRewardedVideoAdListener(RewardedVideoAdListener l) { listener = l; }
	public void loadAd(String id, AdRequest r) {
		MobileAds.later(() -> {
			loaded = !MobileAds.noFill;
			if (loaded) listener.onRewardedVideoAdLoaded(); else listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
		});
	}
	public boolean isLoaded() { return loaded; }
	public void show() {
		if (!loaded) return;
		loaded = false;
		// Here every show plays through and rewards at once; with AdMob the user may close early
		// without a reward.
		MobileAds.later(() -> {
			listener.onRewardedVideoAdOpened();
			listener.onRewardedVideoStarted();
			listener.onRewardedVideoCompleted();
			listener.onRewarded(new RewardItem() {});
			listener.onRewardedVideoAdClosed();
		});
	}
	public void pause(Context c) {}
	public void resume(Context c) {}
	public void destroy(Context c) {}
}
