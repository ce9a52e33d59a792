// Stand-in for Google Play games services' Participant (stubs/): a player seated in a room.
package com.google.android.gms.games.multiplayer;

public class Participant {
	public static final int STATUS_JOINED = 2;
	static int count;
	final String id, name;
	public final String playerId;

	public Participant(String playerId, String name) { id = "p" + ++count; this.playerId = playerId; this.name = name; }
	public String getParticipantId() { return id; }
	public int getStatus() { return STATUS_JOINED; } // the stand-in seats joined players only
	public String getDisplayName() { return name; }
}
