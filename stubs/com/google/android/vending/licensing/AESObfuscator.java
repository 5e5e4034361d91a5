// Stand-in for the licensing library, which no registry serves: see LicenseChecker.
package com.google.android.vending.licensing;

public class AESObfuscator {

	public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
	}
}
