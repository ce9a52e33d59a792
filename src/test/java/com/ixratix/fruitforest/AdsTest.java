/*
 * Checks the ads through the launched game: banners hide and show, interstitials come from the
 * first network that has one, and videos give their reward. Each ad check goes through gives,
 * which compares how often a line reached the game before and after the ad, so lines from earlier
 * in the test do not count. noFill switches every network to having no ads, and fillAgain turns
 * them back on after each test.
 */
package com.ixratix.fruitforest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.adcolony.sdk.AdColony;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.vungle.publisher.VunglePub;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AdsTest extends Launched {
	/**
	 * The lines the game receives when an interstitial closes and when a video earns its reward.
	 */
	private static final String CLOSE = "InterstitialAdClose(1)", REWARD = "cppOKtoGiveV4VCReward()";

	@After
	public void fillAgain() {
		noFill(false);
	}

	private static void noFill(boolean b) {
		MobileAds.noFill(b);
		com.facebook.ads.InterstitialAd.noFill(b);
		AdColony.noFill(b);
		AppLovinSdk.noFill(b);
		VunglePub.noFill(b);
	}

	private static int seen(String line) {
		return Collections.frequency(game(), line);
	}

	/** Runs show, lets the ad play out and checks that line reached the game once more. */
	private void gives(String line, Runnable show) {
		int before = seen(line);
		show.run();
		settle();
		assertTrue(line, seen(line) > before);
	}

	private static void assertBanners(int visibility) throws Exception {
		for (String name : new String[] { "adView", "adView_MID" }) {
			AdView ad = banner(name);
			// Both banners keep a black background; a hidden banner is also paused and a shown one
			// runs.
			assertEquals(Color.BLACK, ((ColorDrawable) ad.getBackground()).getColor());
			assertEquals(visibility, ad.getVisibility());
			assertEquals(visibility == View.GONE, ad.isPaused());
		}
	}

	@Test
	public void bannersShowAndHide() throws Exception {
		// Set before launch so that the activity starts on a screen 800dp high.
		RuntimeEnvironment.setQualifiers("h800dp");
		launch();
		fruitforest.HideADMob();
		fruitforest.HideADMob_Mid();
		settle();
		assertBanners(View.GONE);
		fruitforest.ShowADMob();
		fruitforest.ShowADMob_Mid();
		settle();
		assertBanners(View.VISIBLE);
	}

	@Test
	public void interstitialsShowTheFirstReadyNetworkAndClose() {
		gives(CLOSE, () -> {
			fruitforest.showMediatedIntersDefault();
			assertTrue("AdMob shows first", fruitforest.fbanInters.isAdLoaded());
		});
		// With no AdMob or Vungle fill, a fresh launch shows the Audience Network ad, which is
		// then no longer loaded.
		MobileAds.noFill(true);
		VunglePub.noFill(true);
		launch();
		gives(CLOSE, () -> {
			fruitforest.showMediatedIntersDefault();
			assertFalse("then the Audience Network", fruitforest.fbanInters.isAdLoaded());
		});
		// AdMob and Vungle come first in this order but have nothing, so AppLovin shows its ad and
		// is no longer ready, while AdColony's stays unexpired.
		fruitforest.setConfigJSONOnJAVA("{\"mediationArray\":[\"admob\",\"vungle\",\"applovin\",\"adcolony\"],\"videomediArray\":[]}");
		gives(CLOSE, () -> {
			fruitforest.showMediatedIntersConfig();
			assertFalse(AppLovinInterstitialAd.isAdReadyToDisplay(activity));
			assertFalse(fruitforest.mAdColonyInters.isExpired());
		});
		fruitforest.setConfigJSONOnJAVA("{\"mediationArray\":[\"admob\",\"vungle\"],\"videomediArray\":[]}");
		// Even an order whose networks have no ads still ends with a close line.
		gives(CLOSE, fruitforest::showMediatedIntersConfig);
	}

	@Test
	public void videosWatchedToTheEndReward() {
		assertTrue(fruitforest.isMediatedVideoAdReady());
		gives(REWARD, () -> {
			fruitforest.showMediatedVideoAdConfig();
			assertTrue("the default order plays AdColony first", fruitforest.mAdColonyReward.isExpired() && fruitforest.vungleIsReady());
		});
		gives(REWARD, fruitforest::showMediatedVideoAdDefault);
		gives(REWARD, fruitforest::playVungleAd);
		// With every network out of ads, each network alone in the video order still rewards;
		// after that, none is ready.
		noFill(true);
		for (String name : new String[] { "vungle", "adcolony", "applovin", "admob" }) {
			fruitforest.setConfigJSONOnJAVA("{\"mediationArray\":[],\"videomediArray\":[\"" + name + "\"]}");
			gives(REWARD, fruitforest::showMediatedVideoAdConfig);
		}
		assertFalse("no network has a video left", fruitforest.isMediatedVideoAdReady());
	}
}
