/*
 * Reads a product's id and price from the store's details JSON. A missing field throws
 * JSONException, and the inventory query then reports ERROR.
 */
package com.ixratix.fruitforest.iabutil;

import org.json.JSONException;
import org.json.JSONObject;

// A product's details, from the store's details JSON.
public class SkuDetails {
	final String mSku, mPrice;

	SkuDetails(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		mSku = o.getString("productId");
		mPrice = o.getString("price");
	}

	public String getPrice() { return mPrice; }
}
