// Stand-in for Google Analytics' tracker (stubs/): a sent hit gets the tracker's fields, is kept in sent and logged, not sent anywhere.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Tracker {
	public final List<Map<String, String>> sent = new ArrayList<Map<String, String>>();
	private final Map<String, String> mFields = new TreeMap<String, String>();

	Tracker(String trackingId) {
		mFields.put("&tid", trackingId);
	}

	public void setScreenName(String screenName) {
		mFields.put("&cd", screenName);
	}

	public void send(Map<String, String> params) {
		Map<String, String> hit = new TreeMap<String, String>(mFields);
		hit.putAll(params);
		sent.add(hit);
		Log.i("Tracker", "send " + hit);
	}
}
