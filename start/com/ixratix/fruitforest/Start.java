/*
 * Runs a scripted session against the launched activity and prints only what each command changed.
 * start() takes the commands in order and records which banners are visible. It then hands the
 * command to launch, answer, the store or a reflective call and lets the app settle. Afterwards it
 * prints every screen started since, a toast only if the count of shown toasts grew, a dialog only
 * if a new one is showing, and each banner whose visibility flipped. The fields toasts and dialog
 * carry what was already printed from one command to the next, so nothing is printed twice.
 */
package com.ixratix.fruitforest;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Multiplayer;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The program's start: launches fruitforest under Robolectric, the Android host here, with the store
 * installed as on a device and a common phone's screen, runs the commands of -Dinput (separated by ';')
 * and prints the app's log, the screens it starts, its toasts, dialogs and the banners it shows or hides.
 * A command is `launch`, `method args` (on the activity), `pkg.Class.method args` (static),
 * `store addProduct sku price` (lists a product in the store; paying is for the tests alone), or
 * `answer resultCode [players=a,b] [invitation=id] [store]` (answers the last screen started for result).
 */
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Start extends Launched {
	/**
	 * Entries come in pairs: the even entry is the view name looked up by banner(), the odd one
	 * the label printed. For example, i = 1 checks "adView_MID" and prints "rectangle".
	 */
	private static final String[] BANNERS = { "adView", "banner", "adView_MID", "rectangle" };
	/**
	 * Count of toasts already printed; if one command shows two toasts, only the latest text is
	 * printed.
	 */
	private int toasts;
	/**
	 * The dialog last printed, so a dialog still showing after later commands is not printed
	 * again.
	 */
	private AlertDialog dialog;

	/** Prints the log from the first launch on. */
	@Before
	@Override
	public void launchGame() {
		ShadowLog.stream = System.out;
		super.launchGame();
	}

	@Test
	public void start() throws Exception {
		// With no -Dinput the split gives one empty command, which the empty check below skips, as
		// it does blank entries between semicolons.
		for (String command : System.getProperty("input", "").split(";")) {
			String[] w = command.trim().split("\\s+");
			if (w[0].isEmpty()) {
				continue;
			}
			System.out.println("> " + command.trim());
			String[] args = Arrays.copyOfRange(w, 1, w.length);
			// Taken before the command runs, so only the visibility changes that this command
			// causes are printed.
			Boolean[] shown = banners();
			if (w[0].equals("launch")) {
				launch();
			} else if (w[0].equals("answer")) {
				answer(args);
			} else if (w[0].equals("store")) {
				if (w.length == 4 && w[1].equals("addProduct")) {
					store.addProduct(w[2], w[3]);
				} else {
					System.out.println("the store here only lists products: store addProduct sku price");
				}
			} else if (w[0].contains(".")) {
				// The class is everything before the last dot: "a.b.C.m 1" calls the static m of
				// a.b.C with "1".
				int dot = w[0].lastIndexOf('.');
				call(null, Class.forName(w[0].substring(0, dot)), w[0].substring(dot + 1), args);
			} else {
				// Found only among fruitforest's own declared methods, so a method it inherits
				// cannot be called this way.
				call(activity, fruitforest.class, w[0], args);
			}
			settle();
			for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
				System.out.println("started " + started + " " + started.getExtras());
			}
			if (ShadowToast.shownToastCount() > toasts) {
				toasts = ShadowToast.shownToastCount();
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
			AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
			if (latest != null && latest != dialog && latest.isShowing()) {
				dialog = latest;
				System.out.println("dialog: " + shadowOf(latest).getMessage());
			}
			Boolean[] now = banners();
			for (int i = 0; i < now.length; i++) {
				// A banner not made yet (null) is never printed; one made during the command
				// differs from its earlier null and is printed.
				if (now[i] != null && !now[i].equals(shown[i])) {
					System.out.println(BANNERS[2 * i + 1] + (now[i] ? " shown" : " hidden"));
				}
			}
		}
	}

	/** Whether each banner the activity made is visible (null: none made). */
	private static Boolean[] banners() throws Exception {
		Boolean[] shown = new Boolean[BANNERS.length / 2];
		for (int i = 0; i < shown.length; i++) {
			View banner = banner(BANNERS[2 * i]);
			shown[i] = banner == null ? null : banner.getVisibility() == View.VISIBLE;
		}
		return shown;
	}

	/**
	 * Calls the first declared method with this name and argument count; getDeclaredMethods has no
	 * fixed order, so which of two same-arity overloads wins is unspecified. Parameters of type
	 * int, long and boolean are parsed from the text, and byte[] is the text's UTF-8 bytes. Any
	 * other parameter gets the String itself, so invoke rejects a parameter that cannot take one.
	 */
	private static void call(Object target, Class<?> type, String name, String[] args) throws Exception {
		for (Method m : type.getDeclaredMethods()) {
			Class<?>[] types = m.getParameterTypes();
			if (!m.getName().equals(name) || types.length != args.length) {
				continue;
			}
			Object[] values = new Object[args.length];
			for (int i = 0; i < args.length; i++) {
				values[i] = types[i] == int.class ? Integer.valueOf(args[i])
						: types[i] == long.class ? Long.valueOf(args[i])
						: types[i] == boolean.class ? Boolean.valueOf(args[i])
						: types[i] == byte[].class ? args[i].getBytes(StandardCharsets.UTF_8)
						: args[i];
			}
			m.setAccessible(true);
			Object result = m.invoke(target, values);
			if (m.getReturnType() != void.class) {
				System.out.println("= " + (result instanceof byte[] ? Arrays.toString((byte[]) result) : result));
			}
			return;
		}
		// Thrown out of start(), so none of the later commands run.
		throw new NoSuchMethodException(type.getName() + "." + name + " with " + args.length + " arguments");
	}

	/**
	 * args[0] is the result code and must be present, e.g. -1 for Activity.RESULT_OK or 0 for
	 * RESULT_CANCELED; the options after it build the result data.
	 */
	private void answer(String[] args) {
		ShadowActivity screens = shadowOf(activity);
		ShadowActivity.IntentForResult screen = screens.getNextStartedActivityForResult();
		// The request code comes from the next screen started for result; if there is none, it
		// comes from the last screen started through an IntentSender.
		int request = screen != null ? screen.requestCode : screens.getLastIntentSenderRequest().requestCode;
		Intent data = new Intent();
		for (String arg : Arrays.copyOfRange(args, 1, args.length)) {
			// The text after the first '='; for example, "players=a,b" gives "a,b".
			String value = arg.substring(arg.indexOf('=') + 1);
			if (arg.equals("store")) {
				// Replaces the data, so options written before store are dropped and options after
				// it are added to the store's answer.
				data = store.answer();
			} else if (arg.startsWith("players=")) {
				data.putStringArrayListExtra(Games.EXTRA_PLAYER_IDS, new ArrayList<String>(Arrays.asList(value.split(","))));
			} else if (arg.startsWith("invitation=")) {
				data.putExtra(Multiplayer.EXTRA_INVITATION, Games.Invitations.find(value));
			}
		}
		activity.onActivityResult(request, Integer.parseInt(args[0]), data);
	}
}
