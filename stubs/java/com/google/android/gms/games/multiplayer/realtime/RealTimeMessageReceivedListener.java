// Stand-in for Google Play games services' RealTimeMessageReceivedListener (stubs/).
package com.google.android.gms.games.multiplayer.realtime;

public interface RealTimeMessageReceivedListener { void onRealTimeMessageReceived(RealTimeMessage message); }
