// Stand-in for Google Play games services' Achievements API (stubs/): keeps the unlocked ids.
package com.google.android.gms.games.achievement;

import android.content.Intent;
import com.google.android.gms.common.api.GoogleApiClient;
import java.util.HashSet;
import java.util.Set;

public class Achievements {
	static final Set<String> unlocked = new HashSet<>();
	/**
	 * Recorded in memory only; nothing goes to a games server.
	 */
	public void unlock(GoogleApiClient client, String id) { unlocked.add(id); }
	public Intent getAchievementsIntent(GoogleApiClient client) { return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS"); }
	// Test control: whether id is unlocked
	public static boolean unlocked(String id) { return unlocked.contains(id); }
}
