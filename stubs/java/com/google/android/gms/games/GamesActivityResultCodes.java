// Stand-in for Google Play games services' GamesActivityResultCodes (stubs/): answers of the games screens.
package com.google.android.gms.games;

public final class GamesActivityResultCodes {
	public static final int RESULT_RECONNECT_REQUIRED = 10001, RESULT_LEFT_ROOM = 10005;
}
