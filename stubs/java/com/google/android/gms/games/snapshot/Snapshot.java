// Stand-in for Google Play games services' Snapshot (stubs/): one saved game, its contents and metadata.
package com.google.android.gms.games.snapshot;

public class Snapshot {
	final String name;
	final SnapshotContents contents = new SnapshotContents();
	final SnapshotMetadata metadata = new SnapshotMetadata();

	Snapshot(String name, byte[] data, long time) { this.name = name; contents.data = data; metadata.time = time; }
	Snapshot copy() { return new Snapshot(name, contents.data, metadata.time); }
	public SnapshotContents getSnapshotContents() { return contents; }
	public SnapshotMetadata getMetadata() { return metadata; }
}
