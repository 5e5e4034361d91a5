/*
 * Runs donation purchases through the Samsung Apps Plasma library. donate remembers the activity,
 * builds a new Plasma client with this object as its listener, and requests the mapped item under
 * a rising transaction id. onPurchaseItemFinished later shows a thanks or error toast and detaches
 * the client. The two item-list callbacks are left empty.
 */
package com.anjlab.beanstory.support.donations;

import android.app.Activity;
import android.util.Log;

import com.anjlab.android.fx.UITools;
import com.anjlab.beanstory.support.R;
import com.samsungapps.plasma.ItemInformation;
import com.samsungapps.plasma.Plasma;
import com.samsungapps.plasma.PlasmaListener;
import com.samsungapps.plasma.PurchasedItemInformation;

import java.util.ArrayList;

public class SamsungAppsDonations implements PlasmaListener, MarketDonations {

	public static final String ITEM_GROUP_ID = "YOUR_ITEM_GROUP_ID";

	/**
	 * Plasma item ids for the four tiers, chosen by getItemIdByValue.
	 */
	public static final String DONATE_1_ITEM_ID = "000000053192";
	public static final String DONATE_2_ITEM_ID = "000000053193";
	public static final String DONATE_3_ITEM_ID = "000000053194";
	public static final String DONATE_10_ITEM_ID = "000000053196";

	Plasma plasma;
	/**
	 * Incremented after each request, so the purchases made through one instance use ids 0, 1, 2
	 * and so on.
	 */
	int transactionId = 0;
    Activity currentActivity;
    
    private static SamsungAppsDonations instance;
    
    /**
     * Creates one shared instance on first use. The second null check inside the lock stops two
     * threads from both creating one.
     */
    public static SamsungAppsDonations getInstance() {
    	if (instance == null) {
    		synchronized(SamsungAppsDonations.class) {
    			if (instance == null) {
    				instance = new SamsungAppsDonations();
    			}
    		}
    	}
    	
    	return instance;
    }

	@Override
	public void onItemInformationListReceived(int transactionId, int resultCode,
			ArrayList<ItemInformation> itemList) { }

	@Override
	public void onPurchaseItemFinished(int transactionId, int resultCode,
			PurchasedItemInformation itemInfo) {

		if (currentActivity != null) {
			try {
				// Only result code 0 is treated as success; any other code shows the error toast.
				if (resultCode == 0) {
					UITools.showToastMessage(currentActivity, R.string.donation_thanks, R.drawable.dlg_icon);
				} else {
					UITools.showToastMessage(currentActivity, R.string.donation_error, R.drawable.dlg_icon);
				}
			} catch (Exception e) {
				Log.e("donate", e.toString());
			}
		}

		// Runs even when no activity is set, so every finished purchase drops its client.
		releasePlasma();
	}

	@Override
	public void onPurchasedItemInformationListReceived(int transactionId,
			int resultCode, ArrayList<PurchasedItemInformation> itemList) { }
	
    /**
     * Drops any earlier client first, so only the newest Plasma holds this listener. A progress
     * dialog is shown while the store works.
     */
    private Plasma getPlasma(Activity activity) {
    	
    	releasePlasma();
    	
    	plasma = new Plasma(ITEM_GROUP_ID, activity);
        plasma.setPlasmaListener(this);
        plasma.setShowProgressDialog(true);
        
        return plasma;
	}
	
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

	@Override
	public void donate(Activity ctx, DonationValues value) {
		currentActivity = ctx;
		// The post-increment means the request uses the current id, and the counter then moves on.
		getPlasma(ctx).requestPurchaseItem(transactionId++, getItemIdByValue(value));
	}

    /**
     * Clears the listener before dropping the reference, so a late callback from the old client is
     * no longer delivered to this object.
     */
    private void releasePlasma() {
    	if (plasma != null) {
    		plasma.setPlasmaListener(null);
    		plasma = null;
    	}
    }
}
