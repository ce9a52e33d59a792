/*
 * Checks billing as the game sees it, through the PlayStore that Launched binds. Prices are
 * reported on launch, a purchase owned at launch is consumed and reported, and purchase screens
 * that fail or close report failure. In these checks, InAppBillingResult(1) marks a success and
 * (2) a failure.
 */
package com.ixratix.fruitforest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BillingTest extends Launched {
	private static long prices() {
		// Counts the price lines the game has received so far.
		return game().stream().filter(line -> line.startsWith("cppPriceSet(")).count();
	}

	@Test
	public void pricesReachTheGameAndOwnedPurchasesAreConsumed() {
		activity.purchaseIAB(2);
		store.pay("ff_gold_3");
		store.answer(); // paid, but the game closed before hearing it
		store.addProduct("ff_gold_2", "$4.99");
		store.addProduct("ff_gold_4", "$29.99");
		launch();
		until("cppPriceSet(NONE, $4.99, NONE, $29.99, NONE, NONE)"); // each price in its product's place
		until("InAppBillingResult(1)");
	}

	@Test
	public void withoutTheStoreThereAreNoPricesAndPurchasesFail() {
		// Binding the billing action is made to fail, so no price line arrives and a purchase
		// fails.
		shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
		long before = prices();
		launch();
		assertEquals(before, prices());
		activity.purchaseIAB(0);
		until("InAppBillingResult(2)");
	}

	@Test
	public void purchaseScreenUnpaidThenPaid() {
		activity.purchaseIAB(0);
		assertEquals(fruitforest.RC_BILLING, shadowOf(activity).getLastIntentSenderRequest().requestCode);
		// An answer given before any payment is reported as a failure; once ff_gold_1 is paid for,
		// the same flow succeeds.
		activity.onActivityResult(fruitforest.RC_BILLING, Activity.RESULT_OK, store.answer());
		until("InAppBillingResult(2)");
		activity.purchaseIAB(0);
		store.pay("ff_gold_1");
		activity.onActivityResult(fruitforest.RC_BILLING, Activity.RESULT_OK, store.answer());
		until("InAppBillingResult(1)");
	}

	@Test
	public void closedPurchaseScreenFails() {
		activity.purchaseIAB(5);
		activity.onActivityResult(fruitforest.RC_BILLING, Activity.RESULT_CANCELED, null);
		until("InAppBillingResult(2)");
	}
}
