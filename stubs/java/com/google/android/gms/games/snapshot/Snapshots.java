// Stand-in for Google Play games services' Snapshots API (stubs/): saved games kept by name in memory.
package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import java.util.HashMap;
import java.util.Map;

// Called from background threads: the one instance, Games.Snapshots, is the lock.
public class Snapshots {
	public interface OpenSnapshotResult extends Result {
		Snapshot getSnapshot();
		Snapshot getConflictingSnapshot();
		String getConflictId();
	}

	static final Map<String, Snapshot> saved = new HashMap<>();
	static int fails, conflicts;

	// Test controls: the next n opens fail / answer with a conflict
	public static void failOpens(int n) { synchronized (Games.Snapshots) { fails = n; } }
	public static void conflictOpens(int n) { synchronized (Games.Snapshots) { conflicts = n; } }

	public synchronized PendingResult<OpenSnapshotResult> open(GoogleApiClient client, String name, boolean create) {
		if (fails > 0) { fails--; return answer(new Status(7, "open failed"), null, null); }
		Snapshot s = saved.get(name);
		if (s == null) {
			if (!create) return answer(new Status(4000, "no such snapshot"), null, null);
			saved.put(name, s = new Snapshot(name, new byte[0], 0));
		}
		if (conflicts > 0) { conflicts--; return answer(new Status(GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT, "conflict"), s.copy(), s.copy()); }
		return answer(new Status(GamesStatusCodes.STATUS_OK, "ok"), s.copy(), null);
	}

	/**
	 * Ignores the metadata change and returns nothing, where the public API returns a
	 * PendingResult for the commit.
	 */
	public synchronized void commitAndClose(GoogleApiClient client, Snapshot s, SnapshotMetadataChange change) {
		s.metadata.time = System.currentTimeMillis();
		saved.put(s.name, s.copy());
	}

	// Nothing is held: each open hands out its own copy.
	public synchronized void discardAndClose(GoogleApiClient client, Snapshot s) {}

	// Settles the conflict: the given snapshot becomes the saved one.
	public synchronized PendingResult<OpenSnapshotResult> resolveConflict(GoogleApiClient client, String conflictId, Snapshot s) {
		// conflictId is ignored; the snapshot is saved under its own name.
		commitAndClose(client, s, null);
		return answer(new Status(GamesStatusCodes.STATUS_OK, "ok"), s.copy(), null);
	}

	static PendingResult<OpenSnapshotResult> answer(Status status, Snapshot s, Snapshot conflicting) {
		return new PendingResult<>(new OpenSnapshotResult() {
			public Status getStatus() { return status; }
			public Snapshot getSnapshot() { return s; }
			public Snapshot getConflictingSnapshot() { return conflicting; }
			// The conflict id here is just the snapshot's name.
			public String getConflictId() { return conflicting == null ? null : s.name; }
		});
	}
}
