/*
 * Defines the base type for store-specific behaviour and a static slot that holds the active
 * store. getCurrent returns null until init has run, and each later init call replaces the earlier
 * choice.
 */
package com.anjlab.beanstory.support;

import android.app.Activity;
import android.content.Context;

import com.anjlab.beanstory.support.donations.MarketDonations;

public abstract class MarketPlace {

	private static MarketPlace currentMarket;
	
	public static void init(MarketPlace market) {
		currentMarket = market;
	}
	
	public static MarketPlace getCurrent() {
		return currentMarket;
	}
	
	public abstract String getName();
	
	public abstract void checkLicence(Activity ctx);
	
	public abstract void openApplicationMarket(Context ctx);
	
	public abstract MarketDonations getDonationProcessor();
}
