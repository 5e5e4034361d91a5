// Stand-in for Samsung's in-app purchase library, which no registry serves. No store is reached:
// each purchase is answered with the same transaction id and a non-zero (unpaid) result, later on
// the main thread, to the listener set then. Only a test's own call makes it answer 0 (paid).
package com.samsungapps.plasma;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Plasma {

	private static final int RESULT_NOT_PAID = 1;

	private static final List<String> purchaseRequests = new ArrayList<String>();
	private static boolean purchasesPaid = false;

	private PlasmaListener listener;

	public Plasma(String itemGroupId, Activity activity) {
	}

	/** The purchases asked for so far, each as "transactionId:itemId". */
	public static List<String> getPurchaseRequests() {
		return purchaseRequests;
	}

	/** For tests only: later purchases are answered 0. */
	public static void setPurchasesPaid(boolean paid) {
		purchasesPaid = paid;
	}

	public void setPlasmaListener(PlasmaListener listener) {
		this.listener = listener;
	}

	/** No store dialog is shown here, so there is no progress to show. */
	public void setShowProgressDialog(boolean show) {
	}

	public boolean requestPurchaseItem(final int transactionId, String itemId) {
		purchaseRequests.add(transactionId + ":" + itemId);
		final boolean paid = purchasesPaid;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onPurchaseItemFinished(transactionId, paid ? 0 : RESULT_NOT_PAID,
							paid ? new PurchasedItemInformation() : null);
				}
			}
		});
		return true;
	}
}
