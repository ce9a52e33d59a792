// Stand-in for Vungle's EventListener.
package com.vungle.publisher;

public interface EventListener {
	void onAdStart();
	void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked);
	void onAdUnavailable(String reason);
	void onAdPlayableChanged(boolean isAdPlayable);
}
