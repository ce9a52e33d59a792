// Stand-in for AdColony's AdColonyReward.
package com.adcolony.sdk;

public class AdColonyReward {
	/**
	 * Always true here, unlike AdColony's, which reports the actual outcome.
	 */
	public boolean success() { return true; }
}
