// Stand-in for Google Play games services' SnapshotMetadataChange (stubs/): nothing here reads the description.
package com.google.android.gms.games.snapshot;

public class SnapshotMetadataChange {
	public static class Builder {
		public Builder setDescription(String description) { return this; }
		public SnapshotMetadataChange build() { return new SnapshotMetadataChange(); }
	}
}
