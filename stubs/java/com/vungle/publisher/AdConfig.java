// Stand-in for Vungle's AdConfig.
package com.vungle.publisher;

public class AdConfig {
	/**
	 * Settings are ignored.
	 */
	public void setIncentivized(boolean b) {}
	public void setBackButtonImmediatelyEnabled(boolean b) {}
}
