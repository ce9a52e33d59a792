// Stand-in for Google Play games services' Invitation (stubs/): an invitation to another player's room.
package com.google.android.gms.games.multiplayer;

import android.os.Parcel;
import android.os.Parcelable;

public class Invitation implements Parcelable {
	final String id;
	final Participant inviter;

	Invitation(String id, Participant inviter) { this.id = id; this.inviter = inviter; }
	public String getInvitationId() { return id; }
	public Participant getInviter() { return inviter; }
	public int describeContents() { return 0; }
	/**
	 * Only the id is written; the inviter is not parcelled.
	 */
	public void writeToParcel(Parcel out, int flags) { out.writeString(id); }
}
