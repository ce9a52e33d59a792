/*
 * Checks real-time multiplayer through the launched game: quick matches, invitations sent,
 * received and accepted, message exchange, and the ways a room ends. Screens are recognized by the
 * request code of the newest activity started for a result. The game's answers are recognized by
 * lines such as OtherName, MultiStart and recvGameOut.
 */
package com.ixratix.fruitforest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.multiplayer.Invitations;
import com.google.android.gms.games.multiplayer.Multiplayer;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MultiplayerTest extends Launched {
	private void signIn() {
		fruitforest.GoogleLogIn();
		settle();
	}

	private int nextScreen() {
		// Takes the request code of the newest activity started for a result; if none was started,
		// it throws a NullPointerException.
		return shadowOf(activity).getNextStartedActivityForResult().requestCode;
	}

	// Signed in, in a quick-match room; returns the opponent
	private Participant quickRoom() {
		signIn();
		activity.startQuickGame();
		until("OtherName(Opponent 1)");
		// The opponent is whichever participant has an id other than the player's own mMyId.
		for (Participant p : activity.mParticipants) {
			if (!p.getParticipantId().equals(activity.mMyId)) return p;
		}
		return null;
	}

	@Test
	public void quickMatchSignsInThenWaitsAndStarts() {
		// Starting while signed out signs in first, as the TestSignIn line shows, and then opens
		// the waiting room.
		activity.startQuickGame();
		until("OtherName(Opponent 1)");
		assertTrue(game().contains("TestSignIn(1)"));
		assertTrue(game().contains("UIWaitingRoom(1)"));
		assertEquals(fruitforest.RC_WAITING_ROOM, nextScreen());
		assertEquals(2, activity.mParticipants.size());
		// RESULT_OK from the waiting room starts the match.
		activity.onActivityResult(fruitforest.RC_WAITING_ROOM, Activity.RESULT_OK, null);
		assertTrue(game().contains("MultiStart(1)"));
	}

	@Test
	public void leavingTheWaitingRoomLeavesTheRoom() {
		quickRoom();
		// Leaving from the waiting room ends the game with recvGameOut(1) and forgets the room id.
		activity.onActivityResult(fruitforest.RC_WAITING_ROOM, GamesActivityResultCodes.RESULT_LEFT_ROOM, null);
		until("recvGameOut(1)");
		assertNull(activity.mRoomId);
	}

	@Test
	public void invitePlayersCreatesARoomWithTheInvitees() {
		signIn();
		activity.InvitePlayers();
		settle();
		assertEquals(fruitforest.RC_SELECT_PLAYERS, nextScreen());
		// A cancelled player picker makes no room; only an OK carrying chosen player ids does.
		activity.onActivityResult(fruitforest.RC_SELECT_PLAYERS, Activity.RESULT_CANCELED, null);
		settle();
		assertFalse(game().contains("UIWaitingRoom(1)"));
		activity.onActivityResult(fruitforest.RC_SELECT_PLAYERS, Activity.RESULT_OK,
				new Intent().putStringArrayListExtra(Games.EXTRA_PLAYER_IDS, new ArrayList<>(List.of("bob"))));
		until("OtherName(bob)");
		assertEquals(fruitforest.RC_WAITING_ROOM, nextScreen());
	}

	@Test
	public void inboxJoinsTheChosenInvitation() {
		signIn();
		Invitations.send("inbox1", "carol");
		activity.SeeInvitations();
		settle();
		assertEquals(fruitforest.RC_INVITATION_INBOX, nextScreen());
		// The chosen invitation comes back in the inbox's result under
		// Multiplayer.EXTRA_INVITATION.
		activity.onActivityResult(fruitforest.RC_INVITATION_INBOX, Activity.RESULT_OK,
				new Intent().putExtra(Multiplayer.EXTRA_INVITATION, Invitations.find("inbox1")));
		until("OtherName(carol)");
		assertEquals(fruitforest.RC_WAITING_ROOM, nextScreen());
	}

	@Test
	public void incomingInvitationIsKeptAcceptedOrForgotten() {
		signIn();
		Invitations.send("in1", "dave");
		settle();
		// A received invitation shows a toast, and its id is kept until it is accepted, which
		// clears it, or withdrawn.
		assertEquals("onInvitationReceived", ShadowToast.getTextOfLatestToast());
		activity.Invitation();
		until("OtherName(dave)");
		assertNull(activity.mIncomingInvitationId);
		Invitations.send("in2", "erin");
		settle();
		assertEquals("in2", activity.mIncomingInvitationId);
		Invitations.withdraw("in2");
		settle();
		assertNull(activity.mIncomingInvitationId);
	}

	@Test
	public void messagesReachTheOtherPlayerAndBack() {
		Participant other = quickRoom();
		// Both reliable and unreliable sends reach only the opponent, and nothing goes to the
		// player's own id. An incoming message reaches the game as its bytes separated by spaces.
		activity.SendMessage_TCP(new byte[] { 1, 2 });
		activity.SendMessage_UDP(new byte[] { 3 });
		assertEquals(List.of("[1, 2]", "[3]"), RealTimeMultiplayer.messages(other.getParticipantId()));
		assertEquals(List.of(), RealTimeMultiplayer.messages(activity.mMyId));
		RealTimeMultiplayer.deliver(other.getParticipantId(), new byte[] { 7, 8 });
		until("Recv(7 8)");
	}

	@Test
	public void gameOutLeavesTheRoom() {
		quickRoom();
		activity.GameOut();
		until("recvGameOut(1)");
		assertNull(activity.mRoomId);
	}

	@Test
	public void gameOutWithoutRoomOrConnection() {
		// The out codes tell the cases apart: 3 with no room, 5 after signing out while in a room,
		// 2 when the room drops, and 1 for a normal leave.
		activity.GameOut();
		assertTrue(game().contains("recvGameOut(3)"));
		quickRoom();
		fruitforest.GoogleLogOut();
		activity.GameOut();
		until("recvGameOut(5)");
		assertNull(activity.mRoomId);
	}

	@Test
	public void droppedRoomShowsTheErrorAndEndsTheGame() {
		quickRoom();
		// A dropped room also shows the game problem dialog.
		RealTimeMultiplayer.drop(activity.mRoomId);
		until("recvGameOut(2)");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.game_problem), shadowOf(dialog).getMessage());
		assertNull(activity.mRoomId);
	}
}
