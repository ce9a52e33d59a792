/*
 * Keeps one analytics tracker per TrackerName in the application object. Each tracker is made from
 * the analytics library under the fixed property id the first time it is asked for, and reused on
 * later calls.
 */
package com.ixratix.fruitforest;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * The Class Analytics.
 * 
 * The application: keeps one analytics tracker per tracker name.
 */
public class Analytics extends Application
{
	/** The analytics property id. */
	private static final String PROPERTY_ID = "YOUR_ANALYTICS_PROPERTY_ID";

	/** The tracker names. */
	public enum TrackerName
	{
		APP_TRACKER, // tracker used only in this app
	}

	/** The trackers made so far. */
	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	/**
	 * Gets the tracker of that name, making it the first time.
	 */
	synchronized Tracker getTracker(TrackerName trackerId)
	{
		// Synchronized, so two threads asking at once for a new name make and store only one
		// tracker; every later call returns the stored one.
		if (!mTrackers.containsKey(trackerId))
		{
			mTrackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(PROPERTY_ID));
		}
		return mTrackers.get(trackerId);
	}
}
