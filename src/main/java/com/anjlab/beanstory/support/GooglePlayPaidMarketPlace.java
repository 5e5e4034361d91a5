/*
 * Checks the licence of a paid build with the Google Play licensing library and reacts to the
 * verdict. checkLicence stores the calling activity in licencingActivity, builds a
 * ServerManagedPolicy tied to the package name and device id, and starts a check that runs in the
 * background. The inner callback later uses that shared activity in one of three ways: it logs a
 * pass, shows a buy-or-quit dialog on refusal, or shows an error toast and finishes the activity
 * on a library error. The dialog also schedules the activity to finish after 30 seconds.
 */
package com.anjlab.beanstory.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import com.anjlab.android.fx.AppTools;
import com.anjlab.android.fx.UITools;
import com.anjlab.beanstory.support.donations.MarketDonations;
import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.ServerManagedPolicy;

public class GooglePlayPaidMarketPlace extends MarketPlace {

	private static final String LOG_TAG = "beanstory";

	private static final byte[] MARKET_SALT = new byte[] {
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0 };

	/**
	 * LicenseChecker uses this key to verify the signed licensing responses.
	 */
	private static final String MARKET_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAk3Br70dttoUp2eAvxY9e"
			+ "/7osNr9a7Zq/G8sBxChmSszNeAFzBLXGUMyK8k33HBq0htjNkwpuKmuB98pp0OeH"
			+ "HHqD7MYA0+FwbO2TyD7R4vz/G/bueg8g8xI5ZuluIOvJFHXD4pojUiia1TdfB73g"
			+ "MOCuXaBPFyMlWYbnI4Pgu02eRWPUjj6uw6ciINeoWbOK9IFL+sUhO1PRILMftUjs"
			+ "O4gY4hGhgyqidElVU+6+JJaImsHTRbz9OZ+iRxl6RkeT4hrhN2/9piM3cDp7xscV"
			+ "TVAZORX6dzagdQik9B2PKtsLUQYr11IktZ2MHQ0awtP679nf++XZniMfjlTdfSwb" + "IwIDAQAB";

	/**
	 * Holds the activity from the latest checkLicence call. The callbacks and the dialog all act
	 * on it, so it must be set before any of them run.
	 */
	Activity licencingActivity = null;

	@Override
	public void checkLicence(Activity ctx) {
		
		licencingActivity = ctx;

		// The device id and the package name are combined with the salt to protect the policy's
		// cached responses, which ties that cache to this install.
		String deviceId = Settings.Secure.getString(ctx.getContentResolver(),
				Settings.Secure.ANDROID_ID);

		AESObfuscator obfuscator = new AESObfuscator(MARKET_SALT,
				ctx.getPackageName(), deviceId);

		ServerManagedPolicy policy = new ServerManagedPolicy(ctx, obfuscator);

		LicenseChecker mChecker = new LicenseChecker(ctx, policy,
				MARKET_PUBLIC_KEY);

		MyLicenseCheckerCallback callback = new MyLicenseCheckerCallback();

		// checkAccess returns at once, and the verdict arrives later on the callback.
		mChecker.checkAccess(callback);
	}

	private class MyLicenseCheckerCallback implements LicenseCheckerCallback {

		@Override
		public void allow(int reason) {

			Log.i(LOG_TAG, "valid licence");
		}

		@Override
		public void dontAllow(int reason) {
			Log.e(LOG_TAG, "invalid licence: " + Integer.toString(reason));
			// The dialog is skipped if the activity is gone or already closing, because a dialog
			// needs a live window.
			if (licencingActivity != null
					&& !licencingActivity.isFinishing()) {
				showLicenceDialog();
			}
		}

		@Override
		public void applicationError(int errorCode) {
			Log.i(LOG_TAG, "licence validation returned "
					+ Integer.toString(errorCode));
			if (licencingActivity != null
					&& !licencingActivity.isFinishing()
					&& licencingActivity != null) {
				UITools.showToastMessage(licencingActivity, String.format(licencingActivity.getString(R.string.application_error), errorCode));
				licencingActivity.finish();
			}
		}
	}

	/**
	 * Shows a dialog the user cannot cancel: Buy opens the store through openApplicationMarket,
	 * and Quit finishes licencingActivity.
	 */
	public void showLicenceDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(licencingActivity);

		builder.setTitle(R.string.unlicensed_dialog_title);
		builder.setMessage(R.string.unlicensed_dialog_body);
		builder.setPositiveButton(R.string.buy_button,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						openApplicationMarket(licencingActivity);
					}

				});
		builder.setNegativeButton(R.string.quit_button,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						licencingActivity.finish();
					}

				});
		builder.setIcon(R.drawable.dlg_icon);
		builder.setCancelable(false);
		builder.create().show();
		
		// The Handler is bound to the calling thread's looper. After 30000 ms it finishes the
		// activity, whichever button was pressed.
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				licencingActivity.finish();
			}
		}, 30000);
	}

	@Override
	public void openApplicationMarket(Context ctx) {
		AppTools.openAndroidMarket(ctx);
	}

	@Override
	public MarketDonations getDonationProcessor() {
		// No donation processor exists for this store variant, so callers get null and must check
		// for it.
		return null;
	}

	@Override
	public String getName() {
		return "Google Play";
	}
}
