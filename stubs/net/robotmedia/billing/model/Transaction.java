// Stand-in for the in-app billing library, which no registry serves: see BillingController.
package net.robotmedia.billing.model;

public class Transaction {

	public enum PurchaseState {
		PURCHASED,
		CANCELLED,
		REFUNDED
	}
}
