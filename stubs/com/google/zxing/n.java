// Stand-in for the obfuscated zxing core name com.google.zxing.n = Result: wraps a com.google.zxing.Result.
// toString() = text, b() = getRawBytes, d() = getBarcodeFormat, e() = getResultMetadata keyed by o.
package com.google.zxing;

import java.util.EnumMap;
import java.util.Map;

public final class n {

	private final Result result;

	public n(Result result) {
		this.result = result;
	}

	public byte[] b() {
		return result.getRawBytes();
	}

	public BarcodeFormat d() {
		return result.getBarcodeFormat();
	}

	/** The metadata of the kinds that o names; null when the result has none. */
	public Map<o, Object> e() {
		Map<ResultMetadataType, Object> metadata = result.getResultMetadata();
		if (metadata == null) {
			return null;
		}
		Map<o, Object> map = new EnumMap<o, Object>(o.class);
		for (o type : o.values()) {
			Object value = metadata.get(type.type);
			if (value != null) {
				map.put(type, value);
			}
		}
		return map;
	}

	@Override
	public String toString() {
		return result.getText();
	}
}
