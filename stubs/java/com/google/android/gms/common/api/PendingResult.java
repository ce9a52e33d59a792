// Stand-in for Google Play services' PendingResult (stubs/): the stand-in answers at once, await() hands the answer.
package com.google.android.gms.common.api;

public class PendingResult<R extends Result> {
	final R result;
	public PendingResult(R result) { this.result = result; }
	public R await() { return result; }
}
