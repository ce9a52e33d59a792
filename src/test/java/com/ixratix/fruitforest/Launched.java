/*
 * Base for the app tests. Before each test it registers a PlayStore as the service behind the
 * billing component, then launches the fruitforest activity through a Robolectric controller. What
 * the game was told is read, in order, as messages logged under the cocos2dcpp tag. Background
 * work is waited for by idling the main looper and sleeping, either for a fixed number of rounds
 * in settle or until a given line arrives in until.
 */
package com.ixratix.fruitforest;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;

import com.android.vending.billing.PlayStore;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts fruitforest as the host does, with the store installed, and reads what reached the game. */
@RunWith(RobolectricTestRunner.class)
public abstract class Launched {
	protected PlayStore store;
	protected ActivityController<fruitforest> controller;
	protected fruitforest activity;

	@Before
	public void launchGame() {
		store = new PlayStore(RuntimeEnvironment.getApplication());
		// Registered before the first launch, so that the billing bind made while starting reaches
		// this store.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"), store);
		launch();
	}

	protected void launch() {
		controller = Robolectric.buildActivity(fruitforest.class).setup();
		activity = controller.get();
		settle();
	}

	/** The banner that the activity keeps in the named field (adView or adView_MID). */
	protected static AdView banner(String field) throws Exception {
		Field f = fruitforest.class.getDeclaredField(field);
		f.setAccessible(true);
		// Reading with a null target works only for static fields, and both banner fields are read
		// this way.
		return (AdView) f.get(null);
	}

	protected static List<String> game() {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("cocos2dcpp")) {
			lines.add(item.msg);
		}
		return lines;
	}

	protected void until(String line) {
		// Up to 500 rounds of about 10 ms each, so roughly five seconds, before failing with every
		// line seen so far.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (game().contains(line)) {
				return;
			}
			sleep();
		}
		fail("never reached the game: " + line + " in " + game());
	}

	protected void settle() {
		// Thirty rounds of idling plus a 10 ms sleep give background threads time to post their
		// results.
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			sleep();
		}
	}

	private static void sleep() {
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}
}
