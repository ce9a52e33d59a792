// Stand-in for Vungle's VunglePub: caches one ad at init and after each play.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;

public class VunglePub {
	static final VunglePub instance = new VunglePub();
	static boolean noFill;
	final ArrayList<EventListener> listeners = new ArrayList<>();
	boolean playable;
	public static void noFill(boolean b) { noFill = b; } // test control
	public static VunglePub getInstance() { return instance; }
	/**
	 * appId is ignored.
	 */
	public void init(Context c, String appId) { cache(); }
	public void addEventListeners(EventListener... l) { for (EventListener e : l) listeners.add(e); }
	public boolean isAdPlayable() { return playable; }
	public void playAd(AdConfig config) {
		if (!playable) return;
		playable = false;
		new Handler(Looper.getMainLooper()).post(() -> {
			for (EventListener l : listeners) l.onAdStart();
			// Every play ends at once as a completed, unclicked view.
			for (EventListener l : listeners) l.onAdEnd(true, false);
			cache();
		});
	}
	void cache() { new Handler(Looper.getMainLooper()).post(() -> playable = !noFill); }
	public void onPause() {}
	public void onResume() {}
}
