// Stand-in for Google Play games services' RoomConfig (stubs/): who to seat and whom to tell.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;
import com.google.android.gms.games.multiplayer.Multiplayer;
import java.util.ArrayList;
import java.util.List;

public class RoomConfig {
	RoomUpdateListener update;
	RoomStatusUpdateListener status;
	RealTimeMessageReceivedListener messages;
	final List<String> invitees = new ArrayList<>();
	Bundle autoMatch;
	String invitationId;

	public static Builder builder(RoomUpdateListener listener) { Builder b = new Builder(); b.c.update = listener; return b; }

	/**
	 * The bit mask is not stored; only min and max go in the bundle.
	 */
	public static Bundle createAutoMatchCriteria(int min, int max, long exclusiveBitMask) {
		Bundle b = new Bundle();
		b.putInt(Multiplayer.EXTRA_MIN_AUTOMATCH_PLAYERS, min);
		b.putInt(Multiplayer.EXTRA_MAX_AUTOMATCH_PLAYERS, max);
		return b;
	}

	public static class Builder {
		final RoomConfig c = new RoomConfig();
		public Builder setMessageReceivedListener(RealTimeMessageReceivedListener l) { c.messages = l; return this; }
		public Builder setRoomStatusUpdateListener(RoomStatusUpdateListener l) { c.status = l; return this; }
		public Builder setAutoMatchCriteria(Bundle criteria) { c.autoMatch = criteria; return this; }
		public Builder addPlayersToInvite(List<String> playerIds) { c.invitees.addAll(playerIds); return this; }
		public Builder setInvitationIdToAccept(String id) { c.invitationId = id; return this; }
		public RoomConfig build() { return c; }
	}
}
