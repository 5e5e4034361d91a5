// Stand-in for Samsung's in-app purchase library, which no registry serves: see Plasma.
package com.samsungapps.plasma;

import java.util.ArrayList;

public interface PlasmaListener {

	void onItemInformationListReceived(int transactionId, int resultCode, ArrayList<ItemInformation> itemList);

	void onPurchaseItemFinished(int transactionId, int resultCode, PurchasedItemInformation itemInfo);

	void onPurchasedItemInformationListReceived(int transactionId, int resultCode,
			ArrayList<PurchasedItemInformation> itemList);
}
