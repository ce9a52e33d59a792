// Stand-in for AppLovin's AppLovinSdk.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
	public static boolean noFill;
	public static void noFill(boolean b) { noFill = b; } // test control
	public static void initializeSdk(Context c) {}
	/**
	 * A new instance on each call here; AppLovin returns one shared instance.
	 */
	public static AppLovinSdk getInstance(Context c) { return new AppLovinSdk(); }
}
