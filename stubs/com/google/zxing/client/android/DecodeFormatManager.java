// Stand-in for the zxing Android client's DecodeFormatManager: parseDecodeFormats(intent) reads the
// barcode formats to look for from the SCAN intent's SCAN_FORMATS extra, a comma-separated list of
// com.google.zxing.BarcodeFormat names; null when the intent names none, which means every format.
package com.google.zxing.client.android;

import android.content.Intent;

import com.google.zxing.BarcodeFormat;

import java.util.Collection;
import java.util.EnumSet;

public final class DecodeFormatManager {

	private DecodeFormatManager() {
	}

	public static Collection<BarcodeFormat> parseDecodeFormats(Intent intent) {
		String names = intent.getStringExtra("SCAN_FORMATS");
		if (names == null) {
			return null;
		}
		Collection<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
		for (String name : names.split(",")) {
			formats.add(BarcodeFormat.valueOf(name.trim()));
		}
		return formats;
	}
}
