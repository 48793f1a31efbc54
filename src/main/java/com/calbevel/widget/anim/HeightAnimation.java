/*
 * Animates a view's layout height from one value to another, setting top padding to the current
 * height minus the target height so the padding reaches zero on the last frame.
 */
package com.calbevel.widget.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class HeightAnimation extends Animation {
	private int startHeight;
	private int heightDelta;
	private View target;

	public HeightAnimation(View v) {
		this.target = v;
	}

	public void setHeights(int fromHeight, int toHeight) {
		this.startHeight = fromHeight;
		this.heightDelta = toHeight - this.startHeight;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// Example: heights 0 to 100 at time 0.5 give height 50 and top padding 50 - 100 = -50.
		this.target.getLayoutParams().height = (int) (this.startHeight + this.heightDelta * interpolatedTime);
		this.target.setPadding(0, -this.startHeight - this.heightDelta + this.target.getLayoutParams().height, 0, 0);// SUPPRESS
																														// CHECKSTYLE
		this.target.requestLayout();
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
