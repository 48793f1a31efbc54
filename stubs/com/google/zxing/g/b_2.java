// Stand-in for the obfuscated zxing core name com.google.zxing.g.b_2 = qrcode.QRCodeWriter: a(...) = encode,
// handing on to com.google.zxing.qrcode.QRCodeWriter.
package com.google.zxing.g;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Map;

public final class b_2 {

	private final QRCodeWriter writer = new QRCodeWriter();

	public BitMatrix a(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints)
			throws WriterException {
		return writer.encode(contents, format, width, height, hints);
	}
}
