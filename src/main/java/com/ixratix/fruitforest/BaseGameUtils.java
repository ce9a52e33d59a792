/*
 * Builds, without showing it, an alert dialog with the given message and one neutral OK button
 * that only dismisses it.
 */
package com.ixratix.fruitforest;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

// Dialogs for the games screens.
public class BaseGameUtils {
	public static Dialog makeSimpleDialog(Activity activity, String text) {
		return new AlertDialog.Builder(activity).setMessage(text).setNeutralButton(android.R.string.ok, null).create();
	}
}
