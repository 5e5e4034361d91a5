// Stand-in for the in-app billing library, which no registry serves. No store is reached: billing
// is supported, and every purchase is answered unpaid, later on the main thread, to the observers
// registered then. Only a test's own call makes a purchase paid or billing unsupported.
package net.robotmedia.billing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import net.robotmedia.billing.helper.AbstractBillingObserver;

import java.util.ArrayList;
import java.util.List;

public class BillingController {

	public interface IConfiguration {

		byte[] getObfuscationSalt();

		String getPublicKey();
	}

	private static IConfiguration configuration;
	private static final List<AbstractBillingObserver> observers = new ArrayList<AbstractBillingObserver>();
	private static final List<String> purchaseRequests = new ArrayList<String>();
	private static boolean billingSupported = true;
	private static boolean purchasesPaid = false;

	public static void setConfiguration(IConfiguration config) {
		configuration = config;
	}

	public static IConfiguration getConfiguration() {
		return configuration;
	}

	public static void registerObserver(AbstractBillingObserver observer) {
		observers.add(observer);
	}

	public static void unregisterObserver(AbstractBillingObserver observer) {
		observers.remove(observer);
	}

	public static List<AbstractBillingObserver> getObservers() {
		return new ArrayList<AbstractBillingObserver>(observers);
	}

	/** The item ids of the purchases asked for so far. */
	public static List<String> getPurchaseRequests() {
		return purchaseRequests;
	}

	/** For tests only. */
	public static void setBillingSupported(boolean supported) {
		billingSupported = supported;
	}

	/** For tests only: later purchases are answered RESULT_OK. */
	public static void setPurchasesPaid(boolean paid) {
		purchasesPaid = paid;
	}

	public static void checkBillingSupported(Context context) {
		final boolean supported = billingSupported;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (AbstractBillingObserver observer : getObservers()) {
					observer.onBillingChecked(supported);
				}
			}
		});
	}

	public static void requestPurchase(Context context, final String itemId) {
		purchaseRequests.add(itemId);
		final BillingRequest.ResponseCode response = purchasesPaid
				? BillingRequest.ResponseCode.RESULT_OK : BillingRequest.ResponseCode.RESULT_USER_CANCELED;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (AbstractBillingObserver observer : getObservers()) {
					observer.onRequestPurchaseResponse(itemId, response);
				}
			}
		});
	}
}
