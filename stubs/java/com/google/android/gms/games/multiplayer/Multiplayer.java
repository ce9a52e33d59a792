// Stand-in for Google Play games services' Multiplayer extras (stubs/).
package com.google.android.gms.games.multiplayer;

public interface Multiplayer {
	String EXTRA_INVITATION = "invitation", EXTRA_MIN_AUTOMATCH_PLAYERS = "min_automatch_players", EXTRA_MAX_AUTOMATCH_PLAYERS = "max_automatch_players";
}
