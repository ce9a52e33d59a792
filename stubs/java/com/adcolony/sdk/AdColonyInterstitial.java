// Stand-in for AdColony's AdColonyInterstitial: once shown, it has expired.
package com.adcolony.sdk;

public class AdColonyInterstitial {
	final String zone;
	final AdColonyInterstitialListener listener;
	boolean expired;
	AdColonyInterstitial(String zone, AdColonyInterstitialListener l) { this.zone = zone; listener = l; }
	public String getZoneID() { return zone; }
	public boolean isExpired() { return expired; }
	/**
	 * Unlike AdColony, shows nothing; it only posts reward and close callbacks.
	 */
	public void show() {
		if (expired) return;
		expired = true;
		AdColony.later(() -> {
			if (zone.equals(AdColony.rewardZone)) AdColony.rewardListener.onReward(new AdColonyReward());
			listener.onClosed(this);
		});
	}
}
