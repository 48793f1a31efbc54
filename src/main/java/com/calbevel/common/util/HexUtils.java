/*
 * Converts bytes to lowercase hex text and drains an input stream into a byte array, closing the
 * stream afterward.
 */
package com.calbevel.common.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Hex utils.
 */
public final class HexUtils {

	public static String toHex(byte[] bytes) {
		String result = "";
		if (bytes != null) {
			final StringBuilder builder = new StringBuilder();
			for (byte b : bytes) {
				// Masking maps a negative byte to 0..255, so -1 becomes ff; single digits are
				// padded, so 10 gives 0a.
				String hex = Integer.toHexString(b & 0xFF);
				while (hex.length() < 2) {
					hex = "0" + hex;
				}
				builder.append(hex);
			}
			result = builder.toString();
		}
		return result;
	}

	public static byte[] readAll(InputStream in) {
		return readAll(in, 1024);
	}

	public static byte[] readAll(InputStream in, int bufferSize) {
		if (in == null) {
			return null;
		}
		if (bufferSize < 1) {
			// A non-positive size is raised to 1 so read always has room.
			bufferSize = 1;
		}
		
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[bufferSize];
		int length = -1;
		try {
			while ((length = in.read(buffer)) != -1) {
				byteArrayOutputStream.write(buffer, 0, length);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				byteArrayOutputStream.close();
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// After an IOException the bytes read before it are still returned; a null stream gives
		// null.
		return byteArrayOutputStream.toByteArray();
	}

}
