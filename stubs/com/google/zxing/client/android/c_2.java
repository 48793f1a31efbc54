// Stand-in for the zxing Android client's DecodeFormatManager (obfuscated name c_2): a(intent) reads the
// barcode formats to look for from the SCAN intent's SCAN_FORMATS extra, a comma-separated list of
// com.google.zxing.BarcodeFormat names; null when the intent names none, which means every format.
package com.google.zxing.client.android;

import android.content.Intent;

import com.google.zxing.BarcodeFormat;

import java.util.Collection;
import java.util.EnumSet;

public final class c_2 {

	private c_2() {
	}

	public static Collection<BarcodeFormat> a(Intent intent) {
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
