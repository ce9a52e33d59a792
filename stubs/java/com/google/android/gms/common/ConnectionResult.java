// Stand-in for Google Play services' ConnectionResult (stubs/): a failed connection and the screen that resolves it.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;

public class ConnectionResult {
	final Intent resolution;
	public ConnectionResult(Intent resolution) { this.resolution = resolution; }
	public boolean hasResolution() { return resolution != null; }
	/**
	 * Starts the screen directly here; Play services starts it through a PendingIntent and may
	 * throw SendIntentException.
	 */
	public void startResolutionForResult(Activity activity, int requestCode) { activity.startActivityForResult(resolution, requestCode); }
}
