/*
 * Talks to Google Play's in-app billing service, api 3 with one-time "inapp" products, for setup,
 * inventory, purchase and consume. startSetup binds the service and keeps it in mService only when
 * billing is supported; the other calls read mService, so they need setup to have finished.
 * Inventory and consume run on new threads and hand their results to the main thread through
 * deliver, which drops them once dispose has run. A purchase opens the store's screen and ends in
 * handleActivityResult, matched by the request code and listener saved at launch.
 */
package com.ixratix.fruitforest.iabutil;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import com.android.vending.billing.IInAppBillingService;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;

// In-app billing (api 3, "inapp") through Google Play's billing service.
public class IabHelper {
	public interface OnIabSetupFinishedListener { void onIabSetupFinished(IabResult result); }
	public interface QueryInventoryFinishedListener { void onQueryInventoryFinished(IabResult result, Inventory inventory); }
	public interface OnIabPurchaseFinishedListener { void onIabPurchaseFinished(IabResult result, Purchase purchase); }
	public interface OnConsumeFinishedListener { void onConsumeFinished(Purchase purchase, IabResult result); }

	static final int API = 3;
	static final String INAPP = "inapp";
	final Context mContext;
	final String mGameId; // sent as the purchases' developer payload
	final Handler mMain = new Handler(Looper.getMainLooper());
	volatile IInAppBillingService mService;
	ServiceConnection mConnection;
	int mRequestCode;
	OnIabPurchaseFinishedListener mPurchaseListener;

	public IabHelper(Context context, String gameId) {
		mContext = context.getApplicationContext();
		mGameId = gameId;
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		// The connection object itself identifies this setup: dispose nulls mConnection, so a late
		// callback from an earlier binding sees a different value and does nothing.
		mConnection = new ServiceConnection() {
			public void onServiceConnected(ComponentName name, IBinder binder) {
				if (mConnection != this)
					return; // disposed meanwhile
				IInAppBillingService service = IInAppBillingService.Stub.asInterface(binder);
				int code;
				try {
					code = service.isBillingSupported(API, mContext.getPackageName(), INAPP);
				} catch (RemoteException e) {
					code = IabResult.ERROR;
				}
				// Only code 0 keeps the service. Any other code leaves mService null, so
				// launchPurchaseFlow then answers UNAVAILABLE.
				if (code == 0)
					mService = service;
				listener.onIabSetupFinished(new IabResult(code, "Billing setup"));
			}
			public void onServiceDisconnected(ComponentName name) { mService = null; }
		};
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		// False means nothing answered the bind intent. mConnection is cleared so that dispose
		// does not unbind it, and the listener hears UNAVAILABLE at once, on the calling thread.
		if (!mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE)) {
			mConnection = null;
			listener.onIabSetupFinished(new IabResult(IabResult.UNAVAILABLE, "Billing service not found"));
		}
	}

	public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, QueryInventoryFinishedListener listener) {
		// Read once, so the whole thread uses the same binding even if a disconnect clears
		// mService meanwhile.
		IInAppBillingService service = mService;
		new Thread(() -> {
			Inventory inventory = new Inventory();
			IabResult result;
			try {
				Bundle owned = service.getPurchases(API, mContext.getPackageName(), INAPP, null);
				int code = owned.getInt("RESPONSE_CODE");
				if (code == 0) {
					// Purchases go in by sku, so a later purchase with the same sku replaces an
					// earlier one.
					for (String json : owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST"))
						inventory.add(new Purchase(json));
					if (querySkuDetails) {
						Bundle skus = new Bundle();
						skus.putStringArrayList("ITEM_ID_LIST", new ArrayList<>(moreSkus));
						Bundle details = service.getSkuDetails(API, mContext.getPackageName(), INAPP, skus);
						// The details code replaces the purchases code, so the result reports the
						// last call made. A failing details query still leaves the owned purchases
						// in the inventory.
						code = details.getInt("RESPONSE_CODE");
						if (code == 0)
							for (String json : details.getStringArrayList("DETAILS_LIST"))
								inventory.add(new SkuDetails(json));
					}
				}
				result = new IabResult(code, "Inventory query");
			} catch (RemoteException | JSONException e) {
				result = new IabResult(IabResult.ERROR, "Inventory query: " + e);
			}
			final IabResult r = result;
			deliver(() -> listener.onQueryInventoryFinished(r, inventory));
		}).start();
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
		if (mService == null) {
			listener.onIabPurchaseFinished(new IabResult(IabResult.UNAVAILABLE, "Billing not set up"), null);
			return;
		}
		IabResult result;
		try {
			Bundle buy = mService.getBuyIntent(API, mContext.getPackageName(), sku, INAPP, mGameId);
			int code = buy.getInt("RESPONSE_CODE");
			if (code == 0) {
				// Request code and listener are saved only once the screen really opens;
				// handleActivityResult matches on both.
				mRequestCode = requestCode;
				mPurchaseListener = listener;
				PendingIntent screen = buy.getParcelable("BUY_INTENT");
				activity.startIntentSenderForResult(screen.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
				return;
			}
			result = new IabResult(code, "Purchase of " + sku);
		} catch (RemoteException | IntentSender.SendIntentException e) {
			result = new IabResult(IabResult.ERROR, "Purchase of " + sku + ": " + e);
		}
		// After any failure before the screen opens, no purchase is left pending, so a stray
		// activity result is not taken for this one.
		mPurchaseListener = null;
		listener.onIabPurchaseFinished(result, null);
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		OnIabPurchaseFinishedListener listener = mPurchaseListener;
		// Returns false for another request or when no purchase is pending, so the caller can pass
		// the result on. Clearing the listener first makes a repeated result with the same code
		// return false.
		if (requestCode != mRequestCode || listener == null)
			return false;
		mPurchaseListener = null;
		// Worked cases: RESULT_CANCELED with no data gives 0, which becomes CANCELLED. RESULT_OK
		// with store code 7 keeps 7. RESULT_OK with code 0 but no purchase JSON becomes ERROR, and
		// so does JSON that fails to parse.
		int code = data == null ? 0 : data.getIntExtra("RESPONSE_CODE", 0);
		String json = data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA");
		if (resultCode != Activity.RESULT_OK && code == 0)
			code = IabResult.CANCELLED;
		if (code == 0 && json == null)
			code = IabResult.ERROR;
		Purchase purchase = null;
		if (code == 0) {
			try {
				purchase = new Purchase(json);
			} catch (JSONException e) {
				code = IabResult.ERROR;
			}
		}
		listener.onIabPurchaseFinished(new IabResult(code, "Purchase"), purchase);
		return true;
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		IInAppBillingService service = mService;
		new Thread(() -> {
			int code;
			try {
				code = service.consumePurchase(API, mContext.getPackageName(), purchase.mToken);
			} catch (RemoteException e) {
				code = IabResult.ERROR;
			}
			IabResult result = new IabResult(code, "Consuming " + purchase.getSku());
			deliver(() -> listener.onConsumeFinished(purchase, result));
		}).start();
	}

	// a background result reaches its listener on the main thread, unless disposed meanwhile
	private void deliver(Runnable call) {
		mMain.post(() -> {
			if (mConnection != null)
				call.run();
		});
	}

	public void dispose() {
		// Unbinds only when bound. Clearing mConnection afterwards is what makes deliver and late
		// setup callbacks drop their results.
		if (mConnection != null)
			mContext.unbindService(mConnection);
		mConnection = null;
		mService = null;
		mPurchaseListener = null;
	}
}
