/*
 * Runs one in-app donation purchase through the robotmedia BillingController. donate stores the
 * activity and the tier, installs this object as the controller's configuration, registers a
 * BillingObserver and asks whether billing is supported. If billing is supported, the observer
 * requests the purchase for the mapped item id. When billing is unsupported, or when the purchase
 * response arrives, the observer shows a result toast and calls release, which unregisters the
 * observer and clears the configuration.
 */
package com.anjlab.beanstory.support.donations;

import android.app.Activity;
import android.util.Log;

import com.anjlab.android.fx.UITools;
import com.anjlab.beanstory.support.R;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.BillingRequest;
import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction;

public class GooglePlayDonations implements BillingController.IConfiguration, MarketDonations {	

	/**
	 * Store product ids for the four tiers, chosen by getItemIdByValue.
	 */
	public static final String DONATE_1_ITEM_ID = "com.anjlab.beanstory.donations.099";
	public static final String DONATE_2_ITEM_ID = "com.anjlab.beanstory.donations.199";
	public static final String DONATE_3_ITEM_ID = "com.anjlab.beanstory.donations.299";
	public static final String DONATE_10_ITEM_ID = "com.anjlab.beanstory.donations.999";
	
    BillingObserver mBillingObserver;
    Activity currentActivity;
    DonationValues requestedDonationValue;
    
    private static final String LOG_TAG = "beanstory-billing";
    
    /**
     * The billing library uses this salt to protect its stored data; each call returns a new
     * array.
     */
    @Override
	public byte[] getObfuscationSalt() {
		return new byte[] {
			0, 0, 0, 0, 0,
			0, 0, 0, 0, 0,
			0, 0, 0, 0, 0,
			0, 0, 0, 0, 0
		};
	}    

	@Override
	public String getPublicKey() {
		return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAk3Br70dttoUp2eAvxY9e"
		+ "/7osNr9a7Zq/G8sBxChmSszNeAFzBLXGUMyK8k33HBq0htjNkwpuKmuB98pp0OeH"
		+ "HHqD7MYA0+FwbO2TyD7R4vz/G/bueg8g8xI5ZuluIOvJFHXD4pojUiia1TdfB73g"
		+ "MOCuXaBPFyMlWYbnI4Pgu02eRWPUjj6uw6ciINeoWbOK9IFL+sUhO1PRILMftUjs"
		+ "O4gY4hGhgyqidElVU+6+JJaImsHTRbz9OZ+iRxl6RkeT4hrhN2/9piM3cDp7xscV"
		+ "TVAZORX6dzagdQik9B2PKtsLUQYr11IktZ2MHQ0awtP679nf++XZniMfjlTdfSwb"
		+ "IwIDAQAB";
	}

	@Override
	public void donate(Activity ctx, DonationValues value) {

		currentActivity = ctx;
		requestedDonationValue = value;

        // Set up billing.
        BillingController.setConfiguration(this);
        mBillingObserver = new BillingObserver(ctx);
        BillingController.registerObserver(mBillingObserver);
        // The check runs in the background, and its answer arrives in onBillingChecked.
        BillingController.checkBillingSupported(ctx);
	}
	
	/**
	 * Maps a tier to its product id; for example, Donation199 gives DONATE_2_ITEM_ID. A null value
	 * makes the switch throw a NullPointerException.
	 */
	private String getItemIdByValue(DonationValues value) {
		String itemId = "";
		switch (value) {
		case Donation099:
			itemId = DONATE_1_ITEM_ID;
			break;
		case Donation199:
			itemId = DONATE_2_ITEM_ID;
			break;
		case Donation299:
			itemId = DONATE_3_ITEM_ID;
			break;
		case Donation999:
			itemId = DONATE_10_ITEM_ID;
			break;
		}
		
		return itemId;
	}

	/**
	 * Undoes the setup done by donate, so the controller no longer holds this object or its
	 * observer. It works even if no observer was registered.
	 */
	private void release() {
		
        if (mBillingObserver != null) {
            BillingController.unregisterObserver(mBillingObserver);
        }

        BillingController.setConfiguration(null);
	}
	
    private class BillingObserver extends AbstractBillingObserver {
    	
        public BillingObserver(Activity activity) {
			super(activity);
		}
        
        /**
         * Exposes the activity field inherited from AbstractBillingObserver.
         */
        public Activity getActivity() {
        	return activity;
        }

		/**
		 * A failing toast is logged instead of thrown, so the callers still reach release.
		 */
		private void showMessage(int textId) {
			try {
				UITools.showToastMessage(getActivity(), textId, R.drawable.dlg_icon);
			} catch (Exception e) {
				Log.e(LOG_TAG, e.toString());
			}
		}

		@Override
        public void onBillingChecked(boolean supported) {
            if (!supported) {
                showMessage(R.string.donation_error);
                release();
            } else {
                // Billing is available, so the purchase starts for the tier that donate stored.
                BillingController.requestPurchase(getActivity(), getItemIdByValue(requestedDonationValue));
            }
       }

		@Override
		public void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state) {
			// Don't react on this
		}

		@Override
		public void onRequestPurchaseResponse(String itemId, BillingRequest.ResponseCode response) {
			// Any code other than RESULT_OK shows the error message, and the session is released
			// in both cases.
			showMessage(response == BillingRequest.ResponseCode.RESULT_OK ? R.string.donation_thanks : R.string.donation_error);
			release();
		}
    }
}
