// Stand-in for Google Play games services' SnapshotContents (stubs/): a snapshot's bytes.
package com.google.android.gms.games.snapshot;

import java.io.IOException;

public class SnapshotContents {
	byte[] data;
	public void writeBytes(byte[] bytes) { data = bytes.clone(); }
	public byte[] readFully() throws IOException { return data.clone(); }
}
