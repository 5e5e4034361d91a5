/*
 * Supports a free build on Samsung Apps: there is no licence check, a samsungapps deep link opens
 * the store, and each call returns a new SamsungAppsDonations processor.
 */
package com.anjlab.beanstory.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.anjlab.beanstory.support.donations.MarketDonations;
import com.anjlab.beanstory.support.donations.SamsungAppsDonations;

public class SamsungAppsFreeMarketPlace extends MarketPlace {

	@Override
	public void checkLicence(Activity ctx) {
	}

	@Override
	public void openApplicationMarket(Context ctx) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("samsungapps://ProductDetail/" + ctx.getClass().getPackage().getName()));
        // NEW_TASK lets a context that is not an activity start the intent, and
        // INCLUDE_STOPPED_PACKAGES lets the intent reach a store app that has never been launched.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK 
        				| Intent.FLAG_ACTIVITY_CLEAR_TOP 
        				| Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        ctx.startActivity(intent);
	}

	@Override
	public MarketDonations getDonationProcessor() {
		return new SamsungAppsDonations();
	}

	@Override
	public String getName() {
		return "Samsung Apps";
	}
	
}
