// Stand-in for Google Play games services' RealTimeMultiplayer API (stubs/): rooms and messages in memory, callbacks on the main looper.
package com.google.android.gms.games.multiplayer.realtime;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Invitations;
import com.google.android.gms.games.multiplayer.Multiplayer;
import com.google.android.gms.games.multiplayer.Participant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealTimeMultiplayer {
	static final Map<String, Room> rooms = new HashMap<>();
	static final Map<String, List<String>> kept = new HashMap<>();
	static int count;

	// Seats the player, the invitees and the auto-matched opponents
	public void create(GoogleApiClient client, RoomConfig config) {
		Room r = seat(client, config);
		for (String id : config.invitees) r.participants.add(new Participant(id, id));
		// Seats exactly the minimum auto-match count at once, rather than matching players over
		// time.
		int auto = config.autoMatch == null ? 0 : config.autoMatch.getInt(Multiplayer.EXTRA_MIN_AUTOMATCH_PLAYERS);
		for (int i = 1; i <= auto; i++) r.participants.add(new Participant("auto" + i, "Opponent " + i));
		post(() -> config.update.onRoomCreated(0, r));
		connected(r);
	}

	// Seats the player in the inviter's room
	public void join(GoogleApiClient client, RoomConfig config) {
		Invitation inv = Invitations.find(config.invitationId);
		if (inv == null) { post(() -> config.update.onJoinedRoom(7, null)); return; } // no such invitation
		Room r = seat(client, config);
		r.participants.add(inv.getInviter());
		post(() -> config.update.onJoinedRoom(0, r));
		connected(r);
	}

	static Room seat(GoogleApiClient client, RoomConfig config) {
		Room r = new Room("room" + ++count, config);
		r.participants.add(new Participant(client.player, client.name));
		rooms.put(r.id, r);
		return r;
	}

	static void connected(Room r) {
		post(() -> r.config.status.onConnectedToRoom(r));
		post(() -> r.config.update.onRoomConnected(0, r));
	}

	static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

	public void leave(GoogleApiClient client, RoomUpdateListener listener, String roomId) {
		rooms.remove(roomId);
		post(() -> listener.onLeftRoom(0, roomId));
	}

	/**
	 * Messages are only recorded per recipient and never delivered; the sent callback is ignored.
	 */
	public void sendReliableMessage(GoogleApiClient client, Object sentCallback, byte[] data, String roomId, String to) { keep(to, data); }
	public void sendUnreliableMessage(GoogleApiClient client, byte[] data, String roomId, String to) { keep(to, data); }
	static void keep(String to, byte[] data) { kept.computeIfAbsent(to, k -> new ArrayList<>()).add(Arrays.toString(data)); }

	/**
	 * min and max are ignored.
	 */
	public Intent getSelectOpponentsIntent(GoogleApiClient client, int min, int max) { return new Intent("com.google.android.gms.games.SELECT_OPPONENTS"); }
	public Intent getWaitingRoomIntent(GoogleApiClient client, Room room, int minParticipants) { return new Intent("com.google.android.gms.games.SHOW_WAITING_ROOM"); }

	// Test controls: messages kept for a participant (each as Arrays.toString of its bytes)
	public static List<String> messages(String participantId) { return kept.getOrDefault(participantId, List.of()); }
	// participant from sends data to the room it sits in
	public static void deliver(String from, byte[] data) {
		for (Room r : rooms.values())
			for (Participant p : r.participants)
				if (p.getParticipantId().equals(from)) post(() -> r.config.messages.onRealTimeMessageReceived(new RealTimeMessage(data)));
	}
	// the room is lost
	public static void drop(String roomId) {
		Room r = rooms.remove(roomId);
		post(() -> r.config.status.onDisconnectedFromRoom(r));
	}
}
