// Stand-in for Google Play games services' SnapshotMetadata (stubs/).
package com.google.android.gms.games.snapshot;

public class SnapshotMetadata {
	long time;
	public long getLastModifiedTimestamp() { return time; }
}
