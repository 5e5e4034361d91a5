package com.anjlab.android.fx;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppTools {

	/**
	 * Opens this application's own page in the Android market app.
	 */
	public static void openAndroidMarket(Context ctx) {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + ctx.getPackageName()));
		ctx.startActivity(intent);
	}
}
