// Stand-in for the obfuscated zxing core name com.google.zxing.g.c.b_2 = qrcode.encoder.ByteMatrix: a() = height,
// b() = width, c() = the module array [y][x], handing on to com.google.zxing.qrcode.encoder.ByteMatrix.
package com.google.zxing.g.c;

import com.google.zxing.qrcode.encoder.ByteMatrix;

public final class b_2 {

	private final ByteMatrix matrix;

	public b_2(ByteMatrix matrix) {
		this.matrix = matrix;
	}

	public int a() {
		return matrix.getHeight();
	}

	public int b() {
		return matrix.getWidth();
	}

	public byte[][] c() {
		return matrix.getArray();
	}
}
