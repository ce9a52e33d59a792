/*
 * Signs in to Google Play games over one GoogleApiClient and reports the outcome to a
 * GameHelperListener. setup must run before any other call, since it makes the client that every
 * other method uses. Each connect records whether the player asked for it. On failure, only a
 * player-asked attempt that has a resolution opens the sign-in screen, whose answer returns
 * through onActivityResult and either reconnects or reports failure. onStart connects only while
 * mStart is set, and signOut clears it.
 */
package com.ixratix.fruitforest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

// Google Play games sign-in over one GoogleApiClient; tells the listener how it went.
public class GameHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	public interface GameHelperListener { void onSignInSucceeded(); void onSignInFailed(); }

	final static int RC_RESOLVE = 9002; // our sign-in resolution screen
	Activity mActivity;
	GoogleApiClient mClient;
	GameHelperListener mListener;
	boolean mUserInitiated;	// the player asked: a failure may show the sign-in screen
	boolean mStart;			// connect on start

	public GameHelper(Activity activity, int clients) { mActivity = activity; }

	public void setup(GameHelperListener listener) {
		mListener = listener;
		mClient = new GoogleApiClient.Builder(mActivity, this, this).build();
	}

	public GoogleApiClient getApiClient() { return mClient; }
	public boolean isSignedIn() { return mClient.isConnected(); }
	public boolean isConnecting() { return mClient.isConnecting(); }
	public void setGooglePlayStart(boolean start) { mStart = start; }

	public void onStart(Activity activity) {
		mActivity = activity;
		if (mStart) connect(false);
	}

	public void onStop() { mClient.disconnect(); }
	public void beginUserInitiatedSignIn() { connect(true); }
	public void AutoLogIn() { connect(false); }

	public void signOut() {
		mStart = false;
		mClient.disconnect();
	}

	public void signOut_ex() { signOut(); }

	void connect(boolean user) {
		mUserInitiated = user;
		mClient.connect();
	}

	@Override
	public void onConnected(Bundle hint) { mListener.onSignInSucceeded(); }

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// mUserInitiated is cleared before the screen opens, so if the retry after it fails too,
		// the listener hears onSignInFailed instead of seeing a second screen.
		if (mUserInitiated && result.hasResolution()) {
			mUserInitiated = false;
			result.startResolutionForResult(mActivity, RC_RESOLVE);
		} else {
			mListener.onSignInFailed();
		}
	}

	public void onActivityResult(int request, int response, Intent data) {
		// Results for other request codes belong to other screens and are ignored here.
		if (request != RC_RESOLVE) return;
		if (response == Activity.RESULT_OK) mClient.connect();
		else mListener.onSignInFailed();
	}
}
