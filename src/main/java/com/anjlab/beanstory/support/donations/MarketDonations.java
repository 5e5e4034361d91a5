/*
 * Defines a one-call contract for starting a donation of a chosen tier from an activity,
 * implemented once per store.
 */
package com.anjlab.beanstory.support.donations;

import android.app.Activity;

public interface MarketDonations {

	void donate(Activity ctx, DonationValues value);
}
