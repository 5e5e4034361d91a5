/*
 * Lists the four donation tiers a user can choose; each donation processor maps every tier to its
 * own store item id.
 */
package com.anjlab.beanstory.support.donations;

public enum DonationValues {
	Donation099,
	Donation199,
	Donation299,
	Donation999
}
