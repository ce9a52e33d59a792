// Stand-in for Google Play games services' Leaderboards API (stubs/): keeps each leaderboard's best score.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;
import com.google.android.gms.common.api.GoogleApiClient;
import java.util.HashMap;
import java.util.Map;

public class Leaderboards {
	static final Map<String, Long> scores = new HashMap<>();
	/**
	 * Always keeps the higher score, whatever the leaderboard's sort order.
	 */
	public void submitScore(GoogleApiClient client, String id, long score) { scores.merge(id, score, Math::max); }
	public Intent getAllLeaderboardsIntent(GoogleApiClient client) { return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS"); }
	// Test control: the best score under id, null if none
	public static Long best(String id) { return scores.get(id); }
}
