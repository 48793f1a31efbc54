package com.calbevel.common.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 algorithm.
 */
public final class Md5Utils {

	/**
	 * Computes the MD5 digest as a lowercase hex string.
	 * 
	 * @param message The plain text.
	 * @return The hex digest, or an empty string if it cannot be computed.
	 */
	public static String md5(String message) {
		// getBytes() uses the platform default charset, so the digest of non-ASCII text depends on
		// that charset.
		if (message == null || message.getBytes() == null) {
			return "";
		}

		String encryptMessage = "";
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.reset();
			messageDigest.update(message.getBytes());
			// The 16 digest bytes become 32 lowercase hex characters.
			encryptMessage = HexUtils.toHex(messageDigest.digest());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			// Failure gives the same empty string as null input.
			encryptMessage = "";
		}

		return encryptMessage;
	}

}
