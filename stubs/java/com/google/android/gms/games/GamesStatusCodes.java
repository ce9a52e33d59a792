// Stand-in for Google Play games services' GamesStatusCodes (stubs/).
package com.google.android.gms.games;

public final class GamesStatusCodes {
	public static final int STATUS_OK = 0, STATUS_SNAPSHOT_CONFLICT = 4004;
}
