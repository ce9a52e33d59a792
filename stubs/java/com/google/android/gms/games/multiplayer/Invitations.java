// Stand-in for Google Play games services' Invitations API (stubs/): the player's inbox and each client's listener.
package com.google.android.gms.games.multiplayer;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.common.api.GoogleApiClient;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class Invitations {
	static final Map<String, Invitation> inbox = new HashMap<>();
	static final Map<GoogleApiClient, OnInvitationReceivedListener> listeners = new HashMap<>();

	public Intent getInvitationInboxIntent(GoogleApiClient client) { return new Intent("com.google.android.gms.games.SHOW_INVITATIONS"); }
	public void registerInvitationListener(GoogleApiClient client, OnInvitationReceivedListener listener) { listeners.put(client, listener); }

	// Test controls: player inviter invites the device's player / withdraws it; an inbox invitation by id
	public static void send(String id, String inviter) {
		Invitation inv = new Invitation(id, new Participant(inviter, inviter));
		inbox.put(id, inv);
		tell(l -> l.onInvitationReceived(inv));
	}
	public static void withdraw(String id) {
		inbox.remove(id);
		tell(l -> l.onInvitationRemoved(id));
	}
	public static Invitation find(String id) { return inbox.get(id); }

	static void tell(Consumer<OnInvitationReceivedListener> call) {
		listeners.forEach((c, l) -> { if (c.isConnected()) new Handler(Looper.getMainLooper()).post(() -> call.accept(l)); });
	}
}
