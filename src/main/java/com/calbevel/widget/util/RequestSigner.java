/*
 * Produces a signed string from a path and query. It starts with a fixed prefix, followed by the
 * current Unix time in seconds, the path and the encoded query, each written as length:value|. The
 * HMAC-SHA256 of all that follows in hex. Returns null when encoding, algorithm or key setup
 * fails.
 */
package com.calbevel.widget.util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import codec.ByteEncoder;

public class RequestSigner {
	public static String sign(String path, String queryString, String secretKey) {
		try {
			ByteEncoder encoder = new ByteEncoder();
			StringBuilder sb = new StringBuilder();
			String bodyHash = encoder.encode(queryString.getBytes("utf-8"));
			// 依次拼接版本、时间戳、路径和编码后的参数，最后附上HMAC-SHA256签名的十六进制串
			sb.append("2|1:0|");
			String timestamp = Long.toString(System.currentTimeMillis() / 1000L);
			sb.append(timestamp.length()).append(":").append(timestamp)
					.append("|");
			sb.append(path.length()).append(":").append(path).append("|");
			// Newlines are removed before the length is taken, so the prefix matches the appended
			// text.
			bodyHash = bodyHash.replace("\n", "");
			sb.append(bodyHash.length()).append(":").append(bodyHash)
					.append("|");

			SecretKeySpec keySpec = new SecretKeySpec(
					secretKey.getBytes("utf-8"), "HmacSHA256");
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(keySpec);
			// The MAC covers everything up to the last '|', and the hex digest follows it
			// directly.
			byte[] signBytes = mac.doFinal(sb.toString().getBytes("utf-8"));
			sb.append(toHexString(signBytes));
			return sb.toString();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		}
		return null;
	}

	private static final String toHexString(byte[] bytes)
			throws UnsupportedEncodingException {
		StringBuffer hs = new StringBuffer(bytes.length);
		String stmp = "";
		for (int n = 0; n < bytes.length; n++) {
			// & 0xFF turns the signed byte into 0..255; 5 becomes "5", padded to "05", and -1
			// becomes "ff". A 32-byte digest gives 64 characters.
			stmp = Integer.toHexString(bytes[n] & 0xFF);
			if (stmp.length() < 2) {
				hs.append(0);
			}
			hs.append(stmp);
		}
		return new String(hs.toString().getBytes(), "utf-8");
	}
}
