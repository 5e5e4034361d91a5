/*
 * Robolectric tests of MarketPlace.checkLicence against the licensing stub, which refuses every
 * check on the main looper. On a refusal, the paid Google Play build must show a non-cancelable
 * dialog offering quit or buy. On an application error it must show a toast and finish the
 * activity. The free builds must check nothing. setUp clears any application-error code a previous
 * test left, because the stub keeps it in a static field.
 */
package com.anjlab.beanstory.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.google.android.vending.licensing.LicenseChecker;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LicenceTest {

	private Activity activity;

	@Before
	public void setUp() {
		LicenseChecker.refuseWithApplicationError(null);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Installs the build, runs the check and idles so the stub's posted refusal arrives. It then
	 * returns the latest dialog, which is null when none was shown.
	 */
	private AlertDialog checkLicence(MarketPlace build) {
		MarketPlace.init(build);
		MarketPlace.getCurrent().checkLicence(activity);
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void refusedLicenceShowsUnlicensedDialogWhoseBuyOpensTheMarket() {
		AlertDialog dialog = checkLicence(new GooglePlayPaidMarketPlace());

		assertTrue(dialog.isShowing());
		ShadowAlertDialog shadow = shadowOf(dialog);
		assertEquals(activity.getString(R.string.unlicensed_dialog_title), shadow.getTitle().toString());
		assertEquals(activity.getString(R.string.unlicensed_dialog_body), shadow.getMessage().toString());
		assertEquals(R.drawable.dlg_icon, shadow.getIconId());
		assertFalse(shadow.isCancelable());
		assertEquals(activity.getString(R.string.quit_button),
				dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

		assertEquals(activity.getString(R.string.buy_button),
				dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Buy opens the app's own market page, in the same URI form that
		// AppTools.openAndroidMarket builds.
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=" + activity.getPackageName(), market.getDataString());

		// The activity ends 30 s after the dialog, whatever was tapped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
		// At 29 s the activity must still be running; one more second crosses the 30 s mark, which
		// pins the delay exactly.
		assertFalse(activity.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void quitFinishesTheActivity() {
		AlertDialog dialog = checkLicence(new GooglePlayPaidMarketPlace());

		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void finishingActivityGetsNoDialog() {
		// With the activity already finishing, the refusal must not produce a dialog.
		activity.finish();

		assertNull(checkLicence(new GooglePlayPaidMarketPlace()));
	}

	@Test
	public void applicationErrorShowsItsCodeAndFinishes() {
		// The stub now answers applicationError(291) instead of dontAllow, and the code must
		// appear as the application_error string's format argument.
		LicenseChecker.refuseWithApplicationError(291);

		assertNull(checkLicence(new GooglePlayPaidMarketPlace()));
		assertEquals(activity.getString(R.string.application_error, 291), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void freeBuildsCheckNoLicence() {
		assertNull(checkLicence(new GooglePlayFreeMarketPlace()));
		// Both free builds run in one test, and neither may leave a toast or finish the activity.
		assertNull(checkLicence(new SamsungAppsFreeMarketPlace()));
		assertNull(ShadowToast.getLatestToast());
		assertFalse(activity.isFinishing());
	}
}
