/*
 * A TextView that, when it has a left compound drawable, draws the icon and the text as one block
 * centred horizontally. It does this by shifting the canvas before the normal draw.
 */
package com.calbevel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class DrawableCenterTextView extends TextView {

	public DrawableCenterTextView(Context context) {
		super(context);
	}

	public DrawableCenterTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable[] drawables = getCompoundDrawables();
		if (drawables != null && drawables.length > 0) {
			Drawable drawableLeft = drawables[0];
			if (drawableLeft != null) {
				//左侧图标与文字作为整体水平居中
				float textWidth = getPaint().measureText(getText().toString());
				int drawablePadding = getCompoundDrawablePadding();
				int drawableWidth = drawableLeft.getIntrinsicWidth();
				float bodyWidth = textWidth + drawableWidth + drawablePadding;
				// Shifting by half the free width centres the block; for example, width 300, text
				// 100, icon 40 and padding 10 give a 75 px offset. Left gravity is forced so that
				// the TextView's own layout starts at the shifted edge instead of centring the
				// text a second time.
				canvas.translate((getWidth() - bodyWidth) / 2, 0);
				setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			}
		}
		super.onDraw(canvas);
	}
}
