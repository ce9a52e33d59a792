// Stand-in for Google Play games services' Room (stubs/): a real-time room and its participants.
package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.games.multiplayer.Participant;
import java.util.ArrayList;

public class Room {
	final String id;
	final RoomConfig config;
	final ArrayList<Participant> participants = new ArrayList<>();

	Room(String id, RoomConfig config) { this.id = id; this.config = config; }
	public String getRoomId() { return id; }
	public ArrayList<Participant> getParticipants() { return participants; }
	public String getParticipantId(String playerId) {
		for (Participant p : participants) if (p.playerId.equals(playerId)) return p.getParticipantId();
		return null;
	}
}
