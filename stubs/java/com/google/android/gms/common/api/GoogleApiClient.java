// Stand-in for Google Play services' GoogleApiClient (stubs/): connecting signs the device's player in, answered on the main looper.
package com.google.android.gms.common.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
	public interface ConnectionCallbacks { void onConnected(Bundle hint); }
	public interface OnConnectionFailedListener { void onConnectionFailed(ConnectionResult result); }

	static String deviceId = "me", deviceName = "Me"; // the device's player; none when id is null
	final ConnectionCallbacks callbacks;
	final OnConnectionFailedListener failed;
	boolean connecting;
	public String player, name; // the signed-in player, null when not connected

	GoogleApiClient(ConnectionCallbacks c, OnConnectionFailedListener f) { callbacks = c; failed = f; }

	// Test control: the device's player (id null: none, so sign-in fails)
	public static void setDevicePlayer(String id, String displayName) { deviceId = id; deviceName = displayName; }

	public static class Builder {
		final GoogleApiClient client;
		public Builder(Context context, ConnectionCallbacks c, OnConnectionFailedListener f) { client = new GoogleApiClient(c, f); }
		public GoogleApiClient build() { return client; }
	}

	public void connect() {
		if (connecting || player != null) return;
		connecting = true;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (!connecting) return; // disconnected meanwhile
			connecting = false;
			// A failure here always carries a sign-in resolution; Play services also reports
			// errors that have none.
			if (deviceId == null) { failed.onConnectionFailed(new ConnectionResult(new Intent("com.google.android.gms.SIGN_IN"))); return; }
			player = deviceId;
			name = deviceName;
			callbacks.onConnected(null);
		});
	}

	/**
	 * Also cancels a pending connect, so its posted callback returns without calling either
	 * listener.
	 */
	public void disconnect() { connecting = false; player = null; }
	public boolean isConnected() { return player != null; }
	public boolean isConnecting() { return connecting; }
}
