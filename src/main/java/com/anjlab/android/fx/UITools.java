/*
 * Shows long toasts; the resource variant swaps in a padded white-on-dark-grey TextView with the
 * icon drawn left of the text.
 */
package com.anjlab.android.fx;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

public class UITools {

	public static void showToastMessage(Context ctx, String text) {
		Toast.makeText(ctx, text, Toast.LENGTH_LONG).show();
	}

	/**
	 * Shows the text with the icon on its left.
	 */
	public static void showToastMessage(Context ctx, int textId, int iconId) {
		Toast toast = Toast.makeText(ctx, textId, Toast.LENGTH_LONG);
		TextView view = new TextView(ctx);
		view.setText(textId);
		view.setTextColor(Color.WHITE);
		view.setBackgroundColor(Color.DKGRAY);
		view.setPadding(16, 16, 16, 16);
		view.setCompoundDrawablePadding(16);
		// Arguments are left, top, right, bottom resource ids; 0 means no drawable, so only the
		// left icon is set.
		view.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
		toast.setView(view);
		toast.show();
	}
}
