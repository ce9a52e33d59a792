/*
 * Reads a purchase's product id and purchase token from the store's JSON. A missing field throws
 * JSONException, which IabHelper turns into an ERROR result.
 */
package com.ixratix.fruitforest.iabutil;

import org.json.JSONException;
import org.json.JSONObject;

// An in-app purchase, from the store's purchase JSON.
public class Purchase {
	final String mSku, mToken;

	Purchase(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		mSku = o.getString("productId");
		mToken = o.getString("purchaseToken");
	}

	public String getSku() { return mSku; }
}
