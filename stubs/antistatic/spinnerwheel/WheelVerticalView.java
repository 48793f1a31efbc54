// Stand-in for the wheel picker library's antistatic.spinnerwheel.WheelVerticalView: the vertical wheel that
// layouts name. It shows visibleItems rows, the current item in the middle between two selection dividers,
// the other rows dimmed. Attributes (StyleableIds.AbstractWheelView, StyleableIds.WheelVerticalView):
// visibleItems, isCyclic, itemsPadding, itemsDimmedAlpha, selectionDivider, selectionDividerActiveAlpha,
// selectionDividerDimmedAlpha, selectionDividerHeight.
package antistatic.spinnerwheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.calbevel.doctor.StyleableIds;

public class WheelVerticalView extends AbstractWheel {

	private static final int TEXT_COLOR = 0xFF333333;

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int itemsPadding;
	private final int itemsDimmedAlpha;
	private final Drawable selectionDivider;
	private final int selectionDividerActiveAlpha;
	private final int selectionDividerDimmedAlpha;
	private final int selectionDividerHeight;

	public WheelVerticalView(Context context) {
		this(context, null);
	}

	public WheelVerticalView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelVerticalView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		float density = context.getResources().getDisplayMetrics().density;

		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.AbstractWheelView, defStyle, 0);
		visibleItems = a.getInt(StyleableIds.AbstractWheelView_visibleItems, 5);
		cyclic = a.getBoolean(StyleableIds.AbstractWheelView_isCyclic, false);
		itemsPadding = a.getDimensionPixelSize(StyleableIds.AbstractWheelView_itemsPadding, (int) (10 * density));
		itemsDimmedAlpha = a.getInt(StyleableIds.AbstractWheelView_itemsDimmedAlpha, 80);
		Drawable divider = a.getDrawable(StyleableIds.AbstractWheelView_selectionDivider);
		selectionDivider = divider != null ? divider.mutate() : new ColorDrawable(0xFF999999);
		selectionDividerActiveAlpha = a.getInt(StyleableIds.AbstractWheelView_selectionDividerActiveAlpha, 255);
		selectionDividerDimmedAlpha = a.getInt(StyleableIds.AbstractWheelView_selectionDividerDimmedAlpha, 255);
		a.recycle();

		a = context.obtainStyledAttributes(attrs, StyleableIds.WheelVerticalView, defStyle, 0);
		selectionDividerHeight = a.getDimensionPixelSize(StyleableIds.WheelVerticalView_selectionDividerHeight,
				Math.max(1, (int) density));
		a.recycle();

		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
				context.getResources().getDisplayMetrics()));
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	protected int getItemDimension() {
		// The item height comes from this stub's own 18sp text paint plus padding. The library
		// instead takes it from the measured height of the first item view its adapter builds, so
		// row sizes and tap positions can differ from the real wheel.
		Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
		return fm.descent - fm.ascent + 2 * itemsPadding;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float textWidth = 0;
		for (int i = 0; i < getItemsCount(); i++) {
			textWidth = Math.max(textWidth, textPaint.measureText(viewAdapter.getItemText(i).toString()));
		}
		int width = (int) Math.ceil(textWidth) + 2 * itemsPadding + getPaddingLeft() + getPaddingRight();
		int height = getItemDimension() * visibleItems + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
				resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int size = getItemDimension();
		float centerY = getHeight() / 2f;
		float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		float baselineShift = -(fm.ascent + fm.descent) / 2f;

		int count = getItemsCount();
		int half = visibleItems / 2 + 1;
		for (int i = -half; i <= half && count > 0; i++) {
			int item = currentItem + i;
			if (!isValidItem(item)) {
				continue;
			}
			float y = centerY + i * size + scrollingOffset;
			boolean selected = Math.abs(y - centerY) < size / 2f;
			textPaint.setColor(TEXT_COLOR);
			textPaint.setAlpha(selected ? 255 : itemsDimmedAlpha);
			canvas.drawText(viewAdapter.getItemText(normalize(item)).toString(), centerX, y + baselineShift, textPaint);
		}

		selectionDivider.setAlpha(scrolling ? selectionDividerActiveAlpha : selectionDividerDimmedAlpha);
		int top = Math.round(centerY - size / 2f);
		int bottom = Math.round(centerY + size / 2f);
		selectionDivider.setBounds(0, top - selectionDividerHeight, getWidth(), top);
		selectionDivider.draw(canvas);
		selectionDivider.setBounds(0, bottom, getWidth(), bottom + selectionDividerHeight);
		selectionDivider.draw(canvas);
	}
}
