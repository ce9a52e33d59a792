/*
 * Holds what an inventory query found: owned purchases and product details, each in a map keyed by
 * sku. A second entry with the same sku replaces the first, and an unknown sku gives false or
 * null.
 */
package com.ixratix.fruitforest.iabutil;

import java.util.HashMap;
import java.util.Map;

// Owned purchases and product details, by sku.
public class Inventory {
	final Map<String, Purchase> mPurchases = new HashMap<>();
	final Map<String, SkuDetails> mDetails = new HashMap<>();

	void add(Purchase p) { mPurchases.put(p.getSku(), p); }

	void add(SkuDetails d) { mDetails.put(d.mSku, d); }

	public boolean hasPurchase(String sku) { return mPurchases.containsKey(sku); }

	public Purchase getPurchase(String sku) { return mPurchases.get(sku); }

	public boolean hasDetails(String sku) { return mDetails.containsKey(sku); }

	public SkuDetails getSkuDetails(String sku) { return mDetails.get(sku); }
}
