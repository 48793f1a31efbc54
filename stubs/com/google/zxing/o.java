// Stand-in for the obfuscated zxing core name com.google.zxing.o = ResultMetadataType: the kinds that the
// project reads, each tied to the com.google.zxing.ResultMetadataType of the same name.
package com.google.zxing;

public enum o {
	ORIENTATION(ResultMetadataType.ORIENTATION),
	BYTE_SEGMENTS(ResultMetadataType.BYTE_SEGMENTS),
	ERROR_CORRECTION_LEVEL(ResultMetadataType.ERROR_CORRECTION_LEVEL),
	UPC_EAN_EXTENSION(ResultMetadataType.UPC_EAN_EXTENSION);

	final ResultMetadataType type;

	o(ResultMetadataType type) {
		this.type = type;
	}
}
