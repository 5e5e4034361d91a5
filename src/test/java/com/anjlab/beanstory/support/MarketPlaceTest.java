/*
 * Checks what each store build reports once installed with MarketPlace.init: its display name, its
 * donation processor type and, for the free Google Play build, the market intent it starts. The
 * paid Google Play build has no donation processor, so callers must expect null.
 */
package com.anjlab.beanstory.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.anjlab.beanstory.support.donations.GooglePlayDonations;
import com.anjlab.beanstory.support.donations.SamsungAppsDonations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarketPlaceTest {

	@Test
	public void eachStoreBuildHasItsNameAndDonations() {
		MarketPlace.init(new GooglePlayFreeMarketPlace());
		assertEquals("Google Play", MarketPlace.getCurrent().getName());
		assertTrue(MarketPlace.getCurrent().getDonationProcessor() instanceof GooglePlayDonations);

		MarketPlace.init(new GooglePlayPaidMarketPlace());
		assertEquals("Google Play", MarketPlace.getCurrent().getName());
		// null, not an empty processor: the paid build offers no donations.
		assertNull(MarketPlace.getCurrent().getDonationProcessor());

		MarketPlace.init(new SamsungAppsFreeMarketPlace());
		assertEquals("Samsung Apps", MarketPlace.getCurrent().getName());
		assertTrue(MarketPlace.getCurrent().getDonationProcessor() instanceof SamsungAppsDonations);
	}

	@Test
	public void googlePlayBuildOpensTheAppsMarketPage() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MarketPlace.init(new GooglePlayFreeMarketPlace());

		MarketPlace.getCurrent().openApplicationMarket(activity);

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The id is fixed to this app's package, so changing the application id breaks this
		// assertion.
		assertEquals("market://details?id=com.anjlab.beanstory.support", intent.getDataString());
	}
}
