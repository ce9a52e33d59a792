// Stand-in for AdMob's AdSize: heights in dp; SMART_BANNER's by screen height.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
	public static final AdSize BANNER = new AdSize(50), SMART_BANNER = new AdSize(0), MEDIUM_RECTANGLE = new AdSize(250);
	final int height;
	private AdSize(int dp) { height = dp; }
	public int getHeightInPixels(Context c) {
		var m = c.getResources().getDisplayMetrics();
		float screen = m.heightPixels / m.density;
		return Math.round((height > 0 ? height : screen <= 400 ? 32 : screen <= 720 ? 50 : 90) * m.density);
	}
}
