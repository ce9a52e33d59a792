// Stand-in for Google Play games services' RealTimeMessage (stubs/).
package com.google.android.gms.games.multiplayer.realtime;

public class RealTimeMessage {
	final byte[] data;
	RealTimeMessage(byte[] data) { this.data = data; }
	public byte[] getMessageData() { return data; }
}
