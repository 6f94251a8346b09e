/*
 * Returns the MD5 of a string as 32 lowercase hex digits.
 */
package com.obdera.lib.crypto;

import java.math.BigInteger;
import java.security.*;

public class Md5Util {

	public static String getMd5(String text) {
		try {
			// getBytes uses the platform default charset, so the hash of non-ASCII text depends on
			// that charset.
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
			// Signum 1 keeps the number positive, and %032x restores leading zeros, so a digest
			// starting 0x0a gives "0a...".
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
