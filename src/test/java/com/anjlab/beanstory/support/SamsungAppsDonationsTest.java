/*
 * Robolectric tests drive the Samsung Apps donation processor against the Plasma stub and check
 * the Samsung build's store-page intent. setUp resets the stub's static paid flag and request
 * list, which would otherwise carry over between tests, and installs the free Samsung build. The
 * stub records each request as transactionId:itemId and answers on the main looper, so donate
 * idles the looper before any assertion.
 */
package com.anjlab.beanstory.support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.anjlab.beanstory.support.donations.DonationValues;
import com.anjlab.beanstory.support.donations.MarketDonations;
import com.anjlab.beanstory.support.donations.SamsungAppsDonations;
import com.samsungapps.plasma.Plasma;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SamsungAppsDonationsTest {

	private Activity activity;

	@Before
	public void setUp() {
		Plasma.setPurchasesPaid(false);
		Plasma.getPurchaseRequests().clear();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		MarketPlace.init(new SamsungAppsFreeMarketPlace());
	}

	private void donate(MarketDonations processor, DonationValues value) {
		processor.donate(activity, value);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void eachUnpaidDonationTakesTheNextTransactionIdAndEndsInError() {
		// One processor is reused so its transaction id can be seen advancing: the first request
		// uses 0 and the second uses 1.
		MarketDonations processor = MarketPlace.getCurrent().getDonationProcessor();

		donate(processor, DonationValues.Donation099);
		assertEquals(activity.getString(R.string.donation_error), ShadowToast.getTextOfLatestToast());
		donate(processor, DonationValues.Donation299);

		assertEquals(Arrays.asList("0:" + SamsungAppsDonations.DONATE_1_ITEM_ID, "1:" + SamsungAppsDonations.DONATE_3_ITEM_ID),
				Plasma.getPurchaseRequests());
		// Two toasts show that each unpaid answer was reported separately, not only the last one.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(activity.getString(R.string.donation_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void paidDonationIsThanked() {
		Plasma.setPurchasesPaid(true);

		donate(MarketPlace.getCurrent().getDonationProcessor(), DonationValues.Donation999);

		assertEquals(Arrays.asList("0:" + SamsungAppsDonations.DONATE_10_ITEM_ID), Plasma.getPurchaseRequests());
		assertEquals(activity.getString(R.string.donation_thanks), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void samsungBuildOpensItsStorePage() {
		MarketPlace.getCurrent().openApplicationMarket(activity);

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("samsungapps://ProductDetail/android.app", intent.getDataString());
		// The flags must be exactly these three combined; any other flag on the intent fails the
		// equality.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES,
				intent.getFlags());
	}
}
