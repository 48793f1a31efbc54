// Stand-in for the zxing Android client's ViewfinderResultPointCallback (obfuscated name o): passes the
// possible result points that the decoder finds on to the viewfinder.
package com.google.zxing.client.android;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public final class o implements ResultPointCallback {

	private final ViewfinderView viewfinderView;

	public o(ViewfinderView viewfinderView) {
		this.viewfinderView = viewfinderView;
	}

	@Override
	public void foundPossibleResultPoint(ResultPoint point) {
		viewfinderView.addPossibleResultPoint(point);
	}
}
