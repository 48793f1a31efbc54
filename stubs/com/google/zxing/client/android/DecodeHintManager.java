// Stand-in for the zxing Android client's DecodeHintManager: parseDecodeHints(intent) reads the decode
// hints from the intent's extras, each under the name of its com.google.zxing.DecodeHintType. A flag hint
// is set by an extra that is true; a text or number-list hint takes the extra's value. Null when there are
// none.
package com.google.zxing.client.android;

import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.DecodeHintType;

import java.util.EnumMap;
import java.util.Map;

public final class DecodeHintManager {

	private DecodeHintManager() {
	}

	public static Map<DecodeHintType, Object> parseDecodeHints(Intent intent) {
		Bundle extras = intent.getExtras();
		if (extras == null) {
			return null;
		}
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		for (DecodeHintType type : DecodeHintType.values()) {
			Object value = extras.get(type.name());
			// The formats come from DecodeFormatManager and the point callback from the decode thread.
			if (value == null || type == DecodeHintType.POSSIBLE_FORMATS
					|| type == DecodeHintType.NEED_RESULT_POINT_CALLBACK) {
				continue;
			}
			Class<?> valueType = type.getValueType();
			if (valueType == Void.class || valueType == Boolean.class) {
				if (Boolean.parseBoolean(value.toString())) {
					hints.put(type, Boolean.TRUE);
				}
			} else if (valueType == String.class) {
				hints.put(type, value.toString());
			} else if (valueType.isInstance(value)) {
				hints.put(type, value);
			}
		}
		return hints.isEmpty() ? null : hints;
	}
}
