// Stand-in for the licence server's client library, which no registry serves. No server is asked:
// every check is refused, later on the main thread, as a service's answer would arrive. It never
// allows.
package com.google.android.vending.licensing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LicenseChecker {

	private static final int NOT_LICENSED = 1;

	private static Integer applicationErrorCode;

	public LicenseChecker(Context context, ServerManagedPolicy policy, String encodedPublicKey) {
	}

	/**
	 * For tests only: later checks are refused by applicationError(code) instead of dontAllow;
	 * null restores dontAllow.
	 */
	public static void refuseWithApplicationError(Integer code) {
		applicationErrorCode = code;
	}

	public void checkAccess(final LicenseCheckerCallback callback) {
		final Integer code = applicationErrorCode;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (code != null) {
					callback.applicationError(code);
				} else {
					callback.dontAllow(NOT_LICENSED);
				}
			}
		});
	}
}
