// Stand-in for Google Play games services' Players API (stubs/).
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public class Players {
	public String getCurrentPlayerId(GoogleApiClient client) { return client.player; }
}
