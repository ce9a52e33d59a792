/*
 * Checks what the launched game reports and does outside play: startup lines, analytics hits,
 * lifecycle effects, links, toasts and device info. Analytics hits are read from the sent list of
 * the application's APP_TRACKER, the tracker that Analytics hands out, and lastHit takes the
 * newest one.
 */
package com.ixratix.fruitforest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.AdView;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class LaunchTest extends Launched {
	private Map<String, String> lastHit() {
		List<Map<String, String>> sent = ((Analytics) activity.getApplication()).getTracker(Analytics.TrackerName.APP_TRACKER).sent;
		// Throws if no hit was sent yet, since index -1 is out of range.
		return sent.get(sent.size() - 1);
	}

	@Test
	public void launchReportsStorageLanguageCountryAndScreenView() {
		// The first game line is the storage directory as an absolute path. With the default
		// English locale and no network country, the language is en and the country is empty, so
		// there is no Korean flag.
		assertTrue(game().get(0), game().get(0).startsWith("StorageDirectory(/"));
		assertTrue(game().contains("LanguageMy(en)"));
		assertTrue(game().contains("ContryMy()"));
		assertFalse(game().contains("ContryKr(1)"));
		assertEquals("screenview", lastHit().get("&t"));
		assertEquals("fruitForest_andro", lastHit().get("&cd"));
	}

	@Test
	public void koreanNetworkAndChineseLanguages() {
		// Set after the first launch, so only the relaunches below report Korea.
		shadowOf(activity.getSystemService(TelephonyManager.class)).setNetworkCountryIso("kr");
		Locale locale = Locale.getDefault();
		// The default locale is restored in finally, so a failed check cannot carry Chinese into
		// later tests.
		try {
			Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
			launch();
			assertTrue(game().contains("LanguageMy(zhs)"));
			Locale.setDefault(Locale.TRADITIONAL_CHINESE);
			launch();
			assertTrue(game().contains("LanguageMy(zht)"));
		} finally {
			Locale.setDefault(locale);
		}
		assertTrue(game().contains("ContryKr(1)"));
		assertTrue(game().contains("ContryMy(kr)"));
		// GetContry answers YES once a Korean network was seen, against NO in deviceInfo.
		assertEquals("YES", fruitforest.GetContry());
	}

	@Test
	public void lifecyclePausesAdsReportsAnalyticsAndEndsBilling() throws Exception {
		AdView mid = banner("adView_MID");
		// Pause then stop pauses the middle banner and logs the analytics stop as the second
		// GoogleAnalytics line. Destroy ends billing and leaves mHelper_Billing null.
		controller.pause().stop();
		assertTrue(mid.isPaused());
		assertEquals("activity stop fruitforest", ShadowLog.getLogsForTag("GoogleAnalytics").get(1).msg);
		controller.start().resume();
		assertFalse(mid.isPaused());
		controller.pause().stop().destroy();
		assertNull(fruitforest.mHelper_Billing);
	}

	@Test
	public void analyticsEventsReachTheTracker() {
		activity.sendEvent("Shop", "Open", "gold");
		// Category, action and label are joined with slashes so each hit is checked in one
		// comparison. The three named senders fix the category and action and take only the label.
		assertEquals("Shop/Open/gold", lastHit().get("&ec") + "/" + lastHit().get("&ea") + "/" + lastHit().get("&el"));
		activity.Send_Stage_Clear("12");
		assertEquals("ClearActivity/Stage Clear/12", lastHit().get("&ec") + "/" + lastHit().get("&ea") + "/" + lastHit().get("&el"));
		activity.Send_Stage_Over("13");
		assertEquals("OverActivity/Game Over/13", lastHit().get("&ec") + "/" + lastHit().get("&ea") + "/" + lastHit().get("&el"));
		activity.Send_Multi("win");
		assertEquals("MainActivity/Multi Play/win", lastHit().get("&ec") + "/" + lastHit().get("&ea") + "/" + lastHit().get("&el"));
		assertEquals("event", lastHit().get("&t"));
	}

	@Test
	public void linksOpenTheirAddresses() {
		fruitforest.RF_AD_ad("https://example.com/ad");
		fruitforest.MoveToGooglePlayStore("com.example.other");
		fruitforest.CallGoogleHome();
		fruitforest.CallShopView();
		fruitforest.FanPageView();
		fruitforest.ReviewView();
		String[] addresses = { "https://example.com/ad", "market://details?id=com.example.other",
				"https://play.google.com/store/apps/dev?id=0000000000000000000", "https://play.google.com/store/apps/dev?id=0000000000000000000",
				"market://details?id=com.example.game", "market://details?id=com.example.game" };
		// Read from the end, because each read takes the newest start still left.
		for (int i = addresses.length - 1; i >= 0; i--) { // the latest first
			String address = addresses[i];
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(address, intent.getDataString());
		}
		fruitforest.ShareView();
		// The started intent carries the share intent in its EXTRA_INTENT, as a chooser does.
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("Fruit Forest", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.ixratix.fruitforest"));
	}

	@Test
	public void messageShowToastsTheText() {
		fruitforest.MessageShow("Level up!");
		// The toast can appear after the call returns, so the looper is idled in rounds, at most
		// 100, until a toast has text.
		for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
			settle();
		}
		assertEquals("Level up!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deviceInfo() {
		assertEquals("NO", fruitforest.GetContry());
		assertEquals("1.0_1", fruitforest.getVersionStr());
		assertSame(activity, fruitforest.getActivity());
		assertTrue(fruitforest.IsOnline());
		// With no active network, IsOnline turns false.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertFalse(fruitforest.IsOnline());
	}
}
