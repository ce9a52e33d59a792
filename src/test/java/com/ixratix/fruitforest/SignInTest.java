/*
 * Checks Play games sign-in and what depends on it: cloud saves and loads, leaderboards,
 * achievements, and the sign-in screen after a failure. Calls made while signed out mostly sign in
 * first and then carry on, but scores and achievements sent while signed out are dropped. Cloud
 * results reach the game as GoogleCloudSaveResult and GoogleCloudLoadResult codes: 0 for success,
 * 1 after too many conflicts and 2 when opening fails.
 */
package com.ixratix.fruitforest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.snapshot.Snapshots;

import org.junit.Test;

public class SignInTest extends Launched {
	/**
	 * When a games screen returns this code, the game signs out, as the board tests check.
	 */
	static final int SIGNED_OUT = GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED;

	private void signIn() {
		fruitforest.GoogleLogIn();
		settle();
	}

	private static long dates() {
		// Counts GoogleCloudDate lines; each completed save or load sends one.
		return game().stream().filter(l -> l.startsWith("GoogleCloudDate(")).count();
	}

	private static byte[] saved() throws Exception {
		// Reads back the contents stored under defaultSnapshot.
		return Games.Snapshots.open(null, "defaultSnapshot", false).await().getSnapshot().getSnapshotContents().readFully();
	}

	@Test
	public void signInAutoSignInAndSignOut() {
		assertEquals(0, fruitforest.GoogleIsSigned());
		signIn();
		assertEquals(1, fruitforest.GoogleIsSigned());
		fruitforest.GoogleLogOut();
		assertEquals(0, fruitforest.GoogleIsSigned());
		// Auto sign-in, GoogleInit and an activity restart each sign in again, while stopping the
		// activity disconnects.
		activity.GoogleAutoLogIn();
		settle();
		assertEquals(1, fruitforest.GoogleIsSigned());
		fruitforest.GoogleLogOut();
		fruitforest.GoogleInit();
		settle();
		assertEquals(1, fruitforest.GoogleIsSigned());
		controller.pause().stop();
		assertEquals(0, fruitforest.GoogleIsSigned());
		controller.start();
		settle();
		assertEquals(1, fruitforest.GoogleIsSigned());
	}

	@Test
	public void cloudSaveSignsInFirstThenWritesTheSnapshot() throws Exception {
		// While signed out, the first save only signs in and reports GoogleCloudSaveCall(1). Only
		// the second save is written and dated, so the stored bytes are 5, 6, 7 and one date line
		// arrives.
		fruitforest.cloudsave(new byte[] { 1, 2 });
		until("GoogleCloudSaveCall(1)");
		assertEquals(1, fruitforest.GoogleIsSigned());
		fruitforest.cloudsave(new byte[] { 5, 6, 7 });
		until("GoogleCloudSaveResult(0)");
		assertEquals(1, dates());
		assertArrayEquals(new byte[] { 5, 6, 7 }, saved());
	}

	@Test
	public void cloudLoadSignsInFirstThenReadsTheSave() {
		signIn();
		fruitforest.cloudsave(new byte[] { 9, 8 });
		until("GoogleCloudSaveResult(0)");
		// Loading while signed out signs in and then loads, so the load's date makes two.
		fruitforest.GoogleLogOut();
		fruitforest.cloudload();
		until("GoogleCloudLoadResult(0)");
		assertTrue(game().contains("GoogleCloudLoad(9 8)"));
		assertEquals(2, dates());
	}

	@Test
	public void leaderboardsTakeScoresOnlyWhenSignedInAndShowAfterSignIn() {
		fruitforest.SendReaderBoardScore("900000002"); // signed out: must not land, or it would stay the best
		fruitforest.SendReaderBoardStage("900000002");
		// Showing the board while signed out signs in and then opens it.
		activity.ShowReaderBoard();
		settle();
		assertEquals(fruitforest.REQUEST_LEADERBOARDS, shadowOf(activity).getNextStartedActivityForResult().requestCode);
		fruitforest.SendReaderBoardScore("900000001");
		fruitforest.SendReaderBoardStage("900000001");
		assertEquals(900000001L, (long) Leaderboards.best(activity.getString(R.string.Multi_Best_Score)));
		assertEquals(900000001L, (long) Leaderboards.best(activity.getString(R.string.Heighst_Stages)));
		// Signing out from inside the board leaves the game signed out.
		activity.onActivityResult(fruitforest.REQUEST_LEADERBOARDS, SIGNED_OUT, null);
		assertEquals(0, fruitforest.GoogleIsSigned());
	}

	@Test
	public void achievementsUnlockOnlyWhenSignedInAndShowAfterSignIn() {
		fruitforest.SendAchievementBoardID("signed_out_achievement");
		activity.ShowAchievementBoard();
		settle();
		assertEquals(fruitforest.REQUEST_ACHIEVEMENTS, shadowOf(activity).getNextStartedActivityForResult().requestCode);
		fruitforest.SendAchievementBoardID("signed_in_achievement");
		assertFalse(Achievements.unlocked("signed_out_achievement"));
		assertTrue(Achievements.unlocked("signed_in_achievement"));
		activity.onActivityResult(fruitforest.REQUEST_ACHIEVEMENTS, SIGNED_OUT, null);
		assertEquals(0, fruitforest.GoogleIsSigned());
	}

	@Test
	public void conflictsAreRetriedUpToFiveTimesForEachSave() throws Exception {
		signIn();
		// Five conflicted opens in a row use up the retries for one save, giving 1, yet the
		// snapshot can still be opened afterwards. A single conflict is retried and the save
		// succeeds.
		Snapshots.conflictOpens(5);
		fruitforest.cloudsave(new byte[] { 1 });
		until("GoogleCloudSaveResult(1)");
		assertTrue(Games.Snapshots.open(null, "defaultSnapshot", false).await().getStatus().isSuccess());
		Snapshots.conflictOpens(1);
		fruitforest.cloudsave(new byte[] { 4 });
		until("GoogleCloudSaveResult(0)");
		assertArrayEquals(new byte[] { 4 }, saved());
	}

	@Test
	public void failedOpensGiveTwo() {
		signIn();
		// A failed open gives 2, for saving and for loading alike.
		Snapshots.failOpens(1);
		fruitforest.cloudsave(new byte[] { 1 });
		until("GoogleCloudSaveResult(2)");
		Snapshots.failOpens(1);
		fruitforest.cloudload();
		until("GoogleCloudLoadResult(2)");
	}

	@Test
	public void failedSignInAsksThePlayerAndGoesOnOnceSignedIn() {
		// With no device player, sign-in fails. An automatic attempt opens no screen, but a save
		// opens the sign-in screen. Cancelling it leaves the player signed out and the save is not
		// made; accepting once a player exists finishes the sign-in and the save goes on.
		GoogleApiClient.setDevicePlayer(null, null);
		try {
			activity.GoogleAutoLogIn();
			settle();
			assertNull(shadowOf(activity).getNextStartedActivityForResult());
			fruitforest.cloudsave(new byte[] { 1 });
			settle();
			activity.onActivityResult(shadowOf(activity).getNextStartedActivityForResult().requestCode, Activity.RESULT_CANCELED, null);
			settle();
			assertEquals(0, fruitforest.GoogleIsSigned());
			assertFalse(game().contains("GoogleCloudSaveCall(1)"));
			fruitforest.cloudsave(new byte[] { 1 });
			settle();
			GoogleApiClient.setDevicePlayer("me", "Me");
			activity.onActivityResult(shadowOf(activity).getNextStartedActivityForResult().requestCode, Activity.RESULT_OK, null);
			until("GoogleCloudSaveCall(1)");
		} finally {
			// The device player is restored even on failure so that later tests can sign in.
			GoogleApiClient.setDevicePlayer("me", "Me");
		}
	}
}
