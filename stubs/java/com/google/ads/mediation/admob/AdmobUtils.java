// Stand-in for AdmobUtils: decodes nothing; stand-in networks take any id.
package com.google.ads.mediation.admob;

public class AdmobUtils {
	public static String ID(String hidden) { return hidden; }
}
