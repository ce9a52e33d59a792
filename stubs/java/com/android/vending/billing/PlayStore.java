// Stand-in for Google Play's in-app billing service as installed on a device (stubs/): lists the products added to it; its purchase screen is answered unpaid unless a test's own pay() paid.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.json.JSONObject;

public class PlayStore extends IInAppBillingService.Stub {
	private final Context context;
	private final Map<String, String> prices = new HashMap<>();
	private final Map<String, String> owned = new HashMap<>(); // purchase token -> purchase JSON
	private final Set<String> paid = new HashSet<>();
	private String lastSku, lastPackage;
	private int orders;

	public PlayStore(Context context) { this.context = context; }

	public synchronized void addProduct(String sku, String price) { prices.put(sku, price); }

	/** Test control: the player pays for sku on its purchase screen. */
	public synchronized void pay(String sku) { paid.add(sku); }

	/** The purchase screen's answer (its result data) for the last buy intent. */
	public synchronized Intent answer() {
		if (!paid.remove(lastSku))
			return new Intent().putExtra("RESPONSE_CODE", 1);
		String token = "token." + ++orders;
		String json = new JSONObject(Map.of("productId", lastSku, "purchaseToken", token, "packageName", lastPackage, "purchaseState", 0)).toString();
		owned.put(token, json);
		// Play's result also carries INAPP_DATA_SIGNATURE; here the purchase data comes unsigned.
		return new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", json);
	}

	@Override public int isBillingSupported(int apiVersion, String packageName, String type) {
		// Subscriptions ("subs") are reported unsupported (3) here, though Play supports them.
		return apiVersion >= 3 && "inapp".equals(type) ? 0 : 3;
	}

	@Override public synchronized Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
		ArrayList<String> list = new ArrayList<>();
		for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST"))
			if (prices.containsKey(sku))
				list.add(new JSONObject(Map.of("productId", sku, "type", type, "price", prices.get(sku))).toString());
		Bundle b = ok();
		b.putStringArrayList("DETAILS_LIST", list);
		return b;
	}

	@Override public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		lastSku = sku;
		lastPackage = packageName;
		Intent screen = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending").putExtra("sku", sku);
		Bundle b = ok();
		b.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, screen, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		return b;
	}

	@Override public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
		Bundle b = ok();
		// Only the data list is returned here, and the type and continuation token are ignored;
		// Play also sends INAPP_PURCHASE_ITEM_LIST and INAPP_DATA_SIGNATURE_LIST.
		b.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(owned.values()));
		return b;
	}

	@Override public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		return owned.remove(purchaseToken) != null ? 0 : 8;
	}

	private static Bundle ok() {
		Bundle b = new Bundle();
		b.putInt("RESPONSE_CODE", 0);
		return b;
	}
}
