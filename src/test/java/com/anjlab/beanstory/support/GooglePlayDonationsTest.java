/*
 * Robolectric tests drive the Google Play donation processor against the billing stub and check
 * the requested item id, the closing toast and that billing is released. setUp resets the stub's
 * static flags and request list, which outlive each test, then selects the free Google Play build
 * through MarketPlace.init. Each test calls donate and then idles the main looper, so the stub's
 * posted billing-checked and purchase replies arrive before the asserts.
 */
package com.anjlab.beanstory.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.anjlab.beanstory.support.donations.DonationValues;
import com.anjlab.beanstory.support.donations.GooglePlayDonations;
import com.anjlab.beanstory.support.donations.MarketDonations;

import java.util.Arrays;
import java.util.Collections;

import net.robotmedia.billing.BillingController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayDonationsTest {

	private Activity activity;

	@Before
	public void setUp() {
		BillingController.setBillingSupported(true);
		BillingController.setPurchasesPaid(false);
		BillingController.getPurchaseRequests().clear();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		MarketPlace.init(new GooglePlayFreeMarketPlace());
	}

	/**
	 * Checks the end of a flow. The latest toast shows the given text, and its view is a TextView
	 * whose left drawable came from dlg_icon. The processor has unregistered its observer and
	 * cleared the billing configuration.
	 */
	private void assertReleasedAfterToast(int textId) {
		assertEquals(activity.getString(textId), ShadowToast.getTextOfLatestToast());
		TextView view = (TextView) ShadowToast.getLatestToast().getView();
		assertEquals(R.drawable.dlg_icon, shadowOf(view.getCompoundDrawables()[0]).getCreatedFromResId());
		assertTrue(BillingController.getObservers().isEmpty());
		assertNull(BillingController.getConfiguration());
	}

	@Test
	public void unpaidDonationEndsInErrorAndReleasesBilling() {
		MarketDonations processor = MarketPlace.getCurrent().getDonationProcessor();
		processor.donate(activity, DonationValues.Donation199);
		// Before idling, the processor has set itself as the billing configuration and registered
		// exactly one observer.
		assertSame(processor, BillingController.getConfiguration());
		assertEquals(1, BillingController.getObservers().size());

		shadowOf(Looper.getMainLooper()).idle();

		// Donation199 maps to DONATE_2_ITEM_ID. The stub answers RESULT_USER_CANCELED, which must
		// end in the error toast.
		assertEquals(Arrays.asList(GooglePlayDonations.DONATE_2_ITEM_ID), BillingController.getPurchaseRequests());
		assertReleasedAfterToast(R.string.donation_error);
	}

	@Test
	public void paidDonationIsThanked() {
		BillingController.setPurchasesPaid(true);

		MarketPlace.getCurrent().getDonationProcessor().donate(activity, DonationValues.Donation999);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(Arrays.asList(GooglePlayDonations.DONATE_10_ITEM_ID), BillingController.getPurchaseRequests());
		assertReleasedAfterToast(R.string.donation_thanks);
	}

	@Test
	public void unsupportedBillingAsksNoPurchase() {
		BillingController.setBillingSupported(false);

		MarketPlace.getCurrent().getDonationProcessor().donate(activity, DonationValues.Donation199);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(Collections.emptyList(), BillingController.getPurchaseRequests());
		assertReleasedAfterToast(R.string.donation_error);
	}
}
