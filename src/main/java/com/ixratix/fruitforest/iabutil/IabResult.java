/*
 * Pairs a billing response code with a note of what was tried; only code 0 counts as success.
 */
package com.ixratix.fruitforest.iabutil;

// Outcome of a billing call: the billing service's response code and what was done.
public class IabResult {
	static final int CANCELLED = 1, UNAVAILABLE = 3, ERROR = 6;
	static final String[] NAMES = { "OK", "user cancelled", "service unavailable", "billing unavailable", "item unavailable",
			"developer error", "error", "item already owned", "item not owned" };
	final int mResponse;
	final String mMessage;

	IabResult(int response, String message) {
		mResponse = response;
		mMessage = message;
	}

	public boolean isSuccess() { return mResponse == 0; }

	public boolean isFailure() { return !isSuccess(); }

	@Override public String toString() {
		// Codes inside NAMES print their name and others their number: 7 prints "Purchase: item
		// already owned", while 12 prints "Purchase: response 12".
		return mMessage + ": " + (mResponse >= 0 && mResponse < NAMES.length ? NAMES[mResponse] : "response " + mResponse);
	}
}
