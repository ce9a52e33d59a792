// Stand-in for Google Play services' Status (stubs/): a call's status code and message.
package com.google.android.gms.common.api;

public class Status {
	final int code;
	final String message;
	public Status(int code, String message) { this.code = code; this.message = message; }
	public boolean isSuccess() { return code == 0; }
	public int getStatusCode() { return code; }
	public String getStatusMessage() { return message; }
}
