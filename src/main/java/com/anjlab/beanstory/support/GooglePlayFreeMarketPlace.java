/*
 * Supports a free build sold on Google Play: there is no licence to check, AppTools opens the
 * store, and each getDonationProcessor call returns a new GooglePlayDonations processor.
 */
package com.anjlab.beanstory.support;

import android.app.Activity;
import android.content.Context;

import com.anjlab.android.fx.AppTools;
import com.anjlab.beanstory.support.donations.GooglePlayDonations;
import com.anjlab.beanstory.support.donations.MarketDonations;

public class GooglePlayFreeMarketPlace extends MarketPlace {

	@Override
	public void checkLicence(Activity ctx) { }

	@Override
	public void openApplicationMarket(Context ctx) {
		AppTools.openAndroidMarket(ctx);
	}

	@Override
	public MarketDonations getDonationProcessor() {
		return new GooglePlayDonations();
	}

	@Override
	public String getName() {
		return "Google Play";
	}

}
