// Stand-in for Audience Network's AdError.
package com.facebook.ads;

public class AdError {
	/**
	 * Always "No fill" here, whatever the failure.
	 */
	public String getErrorMessage() { return "No fill"; }
}
