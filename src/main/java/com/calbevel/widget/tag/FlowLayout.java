/*
 * Arranges child views in wrapping rows, or columns when vertical, and keeps child 0 for an
 * inflated "more" toggle view. onMeasure measures the more view on its own. It then packs the
 * remaining children into FlowLine objects until the main axis is full or the line cap from
 * FlowLayoutConfig is reached. Next it runs positionLines, alignLines, distributeWeight and
 * layoutLine to store each child's position and exact size in its FlowLayoutParams. onLayout
 * places the children that onMeasure kept, hides the rest and centres the more view below them, so
 * it depends on lines, visibleChildCount and hasMoreView from the preceding measure.
 */
package com.calbevel.widget.tag;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calbevel.widget.WidgetDimens;
import com.calbevel.widget.WidgetLayoutIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局<br>
 * 
 */
public class FlowLayout extends ViewGroup {

    /**
     * Settings shared with FlowLine, which reads the orientation, and with FlowMoreClickListener,
     * which changes maxItemsPerLine through this package-visible field.
     */
    final FlowLayoutConfig config;

    /**
     * Lines built by the latest onMeasure; the list is cleared at the start of each measure.
     */
    List<FlowLine> lines = new ArrayList<FlowLine>();

    /**
     * Exclusive bound on the child indices that onMeasure kept; onLayout places children from 1 up
     * to it and sets the rest GONE.
     */
    private int visibleChildCount = 0;

    /**
     * Set true when the line cap cuts off children in onMeasure; together with hasMaxLines it
     * decides whether the more view is placed and whether its height is added.
     */
    private boolean hasMoreView = false;

    private Context context;

    public FlowLayout(Context context) {
        super(context);
        this.config = new FlowLayoutConfig(context, null);
        this.context = context;
        // Runs only after config and context are assigned, because inflation needs context; since
        // no other child exists yet, the more view becomes child 0.
        addMoreView();
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.config = new FlowLayoutConfig(context, attrs);
        this.context = context;
        addMoreView();
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.config = new FlowLayoutConfig(context, attrs);
        this.context = context;
        addMoreView();
    }

    /**
     * Picks a size along one axis from a measure mode. For AT_MOST with size 300, a fallback of
     * 220 gives 220 and a fallback of 400 gives 300. EXACTLY ignores the fallback, and any other
     * mode returns the fallback unchanged.
     */
    private int resolveSpec(int mode, int size, int fallback) {
        final int result;
        switch (mode) {
        case MeasureSpec.AT_MOST:
            // If we are at most the given size then we get that size.
            result = Math.min(fallback, size);
            break;
        case MeasureSpec.EXACTLY:
            // Exact spec always gets exact size.
            result = size;
            break;
        case MeasureSpec.UNSPECIFIED:
        default:
            // UNSPECIFIED means the view can get any size thinks it
            // wants, f.e. ScrollView passes this. So in this case
            // we are AT_MOST our fallback.
            result = fallback;
            break;
        }
        return result;
    }

    /**
     * A child's own gravity takes priority over the layout-wide gravity from config;
     * distributeWeight uses the result to place the child inside its weighted slot.
     */
    private int getChildGravity(FlowLayoutParams lp) {
        return lp.hasGravity() ? lp.gravity : config.getGravity();
    }

    private Paint makePaint(int color) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setColor(color);
        p.setStrokeWidth(2);

        return p;
    }

    /**
     * Draws debug marks only while config.isDebugDraw() is true: a yellow arrow across each
     * positive margin, pointing away from the child, and a red tick at the start edge of children
     * whose params request a new line.
     */
    private void drawDividers(Canvas canvas, View child) {
        if (config.isDebugDraw()) {
            final Paint outer = makePaint(0xFFFFFF00);
            final Paint focus = makePaint(0xFFFF0000);

            FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();

            // Each arrow is a shaft across the margin plus two 4-pixel strokes that meet at its
            // far end to form the head.
            if (lp.rightMargin > 0) {
                float x = child.getRight();
                float y = child.getTop() + child.getHeight() / 2.0f;
                canvas.drawLine(x, y, x + lp.rightMargin, y, outer);
                canvas.drawLine(x + lp.rightMargin - 4.0f, y - 4.0f, x + lp.rightMargin, y, outer);
                canvas.drawLine(x + lp.rightMargin - 4.0f, y + 4.0f, x + lp.rightMargin, y, outer);
            }

            if (lp.leftMargin > 0) {
                float x = child.getLeft();
                float y = child.getTop() + child.getHeight() / 2.0f;
                canvas.drawLine(x, y, x - lp.leftMargin, y, outer);
                canvas.drawLine(x - lp.leftMargin + 4.0f, y - 4.0f, x - lp.leftMargin, y, outer);
                canvas.drawLine(x - lp.leftMargin + 4.0f, y + 4.0f, x - lp.leftMargin, y, outer);
            }

            if (lp.bottomMargin > 0) {
                float x = child.getLeft() + child.getWidth() / 2.0f;
                float y = child.getBottom();
                canvas.drawLine(x, y, x, y + lp.bottomMargin, outer);
                canvas.drawLine(x - 4.0f, y + lp.bottomMargin - 4.0f, x, y + lp.bottomMargin, outer);
                canvas.drawLine(x + 4.0f, y + lp.bottomMargin - 4.0f, x, y + lp.bottomMargin, outer);
            }

            if (lp.topMargin > 0) {
                float x = child.getLeft() + child.getWidth() / 2.0f;
                float y = child.getTop();
                canvas.drawLine(x, y, x, y - lp.topMargin, outer);
                canvas.drawLine(x - 4.0f, y - lp.topMargin + 4.0f, x, y - lp.topMargin, outer);
                canvas.drawLine(x + 4.0f, y - lp.topMargin + 4.0f, x, y - lp.topMargin, outer);
            }

            if (lp.newLine) {
                // Draw the focus marker at the "start"
                if (config.getOrientation() == LinearLayout.HORIZONTAL) {
                    float x = child.getLeft();
                    float y = child.getTop() + child.getHeight() / 2.0f;
                    canvas.drawLine(x, y - 6.0f, x, y + 6.0f, focus);
                } else {
                    float x = child.getLeft() + child.getWidth() / 2.0f;
                    float y = child.getTop();
                    canvas.drawLine(x - 6.0f, y, x + 6.0f, y, focus);
                }
            }
        }
    }

    /**
     * Turns line and margin offsets into each child's position by adding padding, the line's
     * extraSpace or lineOffset, and the child's start margins. It then measures the child again at
     * its final main and cross sizes.
     */
    private void layoutLine(FlowLine line) {
        List<View> children = line.getChildren();
        final int lineChildCount = children.size();

        for (int i = 0; i < lineChildCount; i += 1) {
            View child = children.get(i);
            FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();

            if (config.getOrientation() == LinearLayout.HORIZONTAL) {
                lp.setPosition(getPaddingLeft() + line.getExtraSpace() + lp.getMainStartMargin(), getPaddingTop()
                        + line.getLineOffset() + lp.getCrossStartMargin());

                // A new EXACTLY measure is needed because distributeWeight may change sizes after
                // the first measure; without it, onLayout would use the earlier measured width and
                // height.
                child.measure(MeasureSpec.makeMeasureSpec(lp.getMainSize(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(lp.getCrossSize(), MeasureSpec.EXACTLY));
            } else {
                // Vertical orientation swaps the roles: the line offset moves along x, and the
                // main-axis space moves along y.
                lp.setPosition(getPaddingLeft() + line.getLineOffset() + lp.getCrossStartMargin(), getPaddingTop()
                        + line.getExtraSpace() + lp.getMainStartMargin());

                child.measure(MeasureSpec.makeMeasureSpec(lp.getCrossSize(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(lp.getMainSize(), MeasureSpec.EXACTLY));
            }
        }
    }

    /**
     * Stacks lines along the cross axis and children along the main axis, starting from zero. Two
     * lines of cross size 40 and 36 get offsets 0 and 40. Children of main size 50 and 60 with 16
     * pixels of main margin each get main offsets 0 and 66.
     */
    private void positionLines(List<FlowLine> lines) {
        int offset = 0;
        final int lineCount = lines.size();
        for (int i = 0; i < lineCount; i += 1) {
            FlowLine line = lines.get(i);
            line.addLineOffset(offset);
            offset += line.getCrossSize();

            List<View> children = line.getChildren();

            int pos = 0;

            final int childCount = children.size();
            for (int j = 0; j < childCount; j += 1) {
                View child = children.get(j);
                FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();
                lp.setMainOffset(pos);
                pos += lp.getMainSize() + lp.getMainMargin();
            }
        }
    }

    /**
     * Spreads leftover cross-axis space evenly over the lines and applies the layout gravity to
     * each line. Gravity.apply places a box of the line's main extent and cross size inside a
     * slot, and the resulting left and top are added to the line's extraSpace and lineOffset.
     */
    private void alignLines(List<FlowLine> lines, int width, int height) {
        final int lineCount = lines.size();
        if (lineCount > 0) {
            FlowLine last = lines.get(lineCount - 1);
            int span = last.getCrossSize() + last.getLineOffset();

            // With height 100 and lines ending at 70, extraSpace is 30, so each of 3 lines gets
            // 10. The division below is integer, so 31 over 3 also gives 10, and Math.round has
            // nothing left to round.
            int extraSpace = height - span;
            int linePad = 1;

            int linePosition = 0;
            for (int i = 0; i < lineCount; i += 1) {
                FlowLine line = lines.get(i);

                int gravity = getGravity();
                int extraLinePixels = Math.round(linePad * extraSpace / lineCount);

                int crossSize = line.getCrossSize();
                int mainSize = line.getMainStart();

                Rect parentBounds = new Rect();
                parentBounds.top = linePosition;
                parentBounds.left = 0;
                parentBounds.right = width;
                parentBounds.bottom = linePosition + crossSize + extraLinePixels;

                Rect childBounds = new Rect();
                Gravity.apply(gravity, mainSize, crossSize, parentBounds, childBounds);

                // linePosition grows only by the extra pixels, not by crossSize, because each
                // line's lineOffset from positionLines already holds its stacked position; the
                // slot top carries just the extra space from earlier lines.
                linePosition += extraLinePixels;

                line.addExtraSpace(childBounds.left);
                line.addLineOffset(childBounds.top);
                // setMainStart and setLineCross replace the line's extent with the box from
                // Gravity.apply but keep the line's trailing margin and margin gap.
                line.setMainStart(childBounds.width());
                line.setLineCross(childBounds.height());
            }
        }
    }

    /**
     * Uses the child's own weight when it has one, otherwise config's default, which
     * setWeightDefault keeps at zero or above.
     */
    private float getChildWeight(FlowLayoutParams params) {
        return params.hasWeight() ? params.weight : config.getWeightDefault();
    }

    /**
     * 增加更多view<br>
     */
    private void addMoreView() {
        View moreView = View.inflate(context, WidgetLayoutIds.tag_more_view, null);
        moreView.setSelected(false);
        FlowLayoutParams params = new FlowLayoutParams(FlowLayoutParams.WRAP_CONTENT, FlowLayoutParams.WRAP_CONTENT);
        // This top margin is the gap that onLayout leaves between the last visible child and the
        // more view.
        params.topMargin = getResources().getDimensionPixelOffset(WidgetDimens.px20);
        addView(moreView, params);
        // Clicks toggle the line cap through config and request a new layout.
        moreView.setOnClickListener(new FlowMoreClickListener(this, moreView));
    }

    /**
     * Shares the line's free main-axis space among its children by weight. It then uses each
     * child's gravity to place the child within its widened slot and writes the new offsets and
     * sizes back into its FlowLayoutParams.
     */
    private void distributeWeight(FlowLine line) {
        List<View> children = line.getChildren();
        final int count = children.size();

        if (count > 0) {
            float totalWeight = 0.0f;

            for (int i = 0; i < count; i += 1) {
                View child = children.get(i);
                FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();
                final float weight = getChildWeight(lp);
                totalWeight += weight;
            }

            FlowLayoutParams last = (FlowLayoutParams) children.get(count - 1).getLayoutParams();
            int maxSpace = line.getMainStart() - (last.getMainSize() + last.getMainStartMargin());

            int linePosition = 0;
            for (int i = 0; i < count; i += 1) {
                View child = children.get(i);
                FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();
                final float weight = getChildWeight(lp);
                final int gravity = getChildGravity(lp);
                // With maxSpace 90 and weights 1 and 2, the children get 30 and 60. When every
                // weight is 0, the float division is 0/0, which is NaN, and Math.round turns it
                // into 0, so no child gets extra space.
                final int extraSpace = Math.round(maxSpace * weight / totalWeight);

                int mainSize = lp.getMainSize() + lp.getMainMargin();
                int crossSize = lp.getCrossSize() + lp.getCrossMargin();

                Rect parentBounds = new Rect();
                parentBounds.top = 0;
                parentBounds.left = linePosition;
                parentBounds.right = linePosition + mainSize + extraSpace;
                parentBounds.bottom = line.getCrossSize();

                Rect childBounds = new Rect();
                Gravity.apply(gravity, mainSize, crossSize, parentBounds, childBounds);

                // linePosition grows only by each child's extraSpace, so the start of a slot
                // reflects the extra space given to the children before it.
                linePosition += extraSpace;

                lp.setMainOffset(childBounds.left + lp.getMainStartMargin());
                lp.setCrossOffset(childBounds.top);

                // Margins are taken off again because the slot and childBounds were computed with
                // margins included.
                lp.setMainSize(childBounds.width() - lp.getMainMargin());
                lp.setCrossSize(childBounds.height() - lp.getCrossMargin());
            }
        }
    }

    protected FlowLayoutParams newDefaultLayoutParams() {
        return new FlowLayoutParams(FlowLayoutParams.WRAP_CONTENT, FlowLayoutParams.WRAP_CONTENT);
    }

    public FlowLayoutParams newLayoutParams(AttributeSet attrs) {
        return new FlowLayoutParams(getContext(), attrs);
    }

    protected FlowLayoutParams copyLayoutParams(ViewGroup.LayoutParams lp) {
        return new FlowLayoutParams(lp);
    }

    /**
     * Returning false for other types makes ViewGroup.addView convert them through
     * generateLayoutParams(ViewGroup.LayoutParams). Every child therefore ends up with
     * FlowLayoutParams, which the casts in measure, layout and drawing require.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof FlowLayoutParams;
    }

    /**
     * The child is drawn first so that the debug marks from drawDividers appear on top of it.
     */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean more = super.drawChild(canvas, child, drawingTime);
        drawDividers(canvas, child);
        return more;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return newDefaultLayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return newLayoutParams(attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return copyLayoutParams(p);
    }

    public int getGravity() {
        return config.getGravity();
    }

    /**
     * config is assigned only after the ViewGroup constructor returns, so a call made during that
     * constructor sees null and gets LTR.
     */
    @Override
    public int getLayoutDirection() {
        return config == null ? LAYOUT_DIRECTION_LTR : config.getLayoutDirection();
    }

    public int getOrientation() {
        return config.getOrientation();
    }

    public float getWeightDefault() {
        return config.getWeightDefault();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();

        int lastBottom = 0;
        View view = null;
        // Index 0 is the more view, which is handled after this loop. lastBottom ends as the
        // bottom of the last placed child and is used to position the more view.
        for (int i = 1; i < visibleChildCount; i++) {
            view = getChildAt(i);
            FlowLayoutParams params = (FlowLayoutParams) view.getLayoutParams();
            view.layout(params.x + params.leftMargin, params.y + params.topMargin, params.x + params.leftMargin
                    + view.getMeasuredWidth(), params.y + params.topMargin + view.getMeasuredHeight());

            lastBottom = params.y + params.topMargin + view.getMeasuredHeight();
            view.setVisibility(VISIBLE);
        }
        // Children cut off by the line cap are set GONE. The first loop makes them VISIBLE again
        // once a later measure lets them through.
        for (int i = visibleChildCount; i < count; i++) {
            view = getChildAt(i);
            view.setVisibility(GONE);
        }
        // The more view is centred horizontally and placed its own top margin below lastBottom;
        // when no cap applies, it gets no layout call here.
        if (config.hasMaxLines() && hasMoreView) {
            // 设置更多view
            view = getChildAt(0);
            FlowLayoutParams params = (FlowLayoutParams) view.getLayoutParams();
            view.layout((getWidth() - view.getMeasuredWidth()) / 2, params.topMargin + lastBottom,
                    (getWidth() + view.getMeasuredWidth()) / 2,
                    params.topMargin + lastBottom + view.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Padding is excluded, so each line's main extent is checked against the space inside the
        // padding.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // The primary axis is the wrapping one: width for HORIZONTAL and height for VERTICAL.
        int primarySize = (config.getOrientation() == LinearLayout.HORIZONTAL) ? width : height;
        int secondarySize = (config.getOrientation() == LinearLayout.HORIZONTAL) ? height : width;
        int primaryMode = (config.getOrientation() == LinearLayout.HORIZONTAL) ? widthMode : heightMode;

        // Each measure starts with exactly one empty line, so lineCount below is at least 1 and
        // lines.get(lineCount - 1) cannot go out of range.
        lines.clear();
        FlowLine line = new FlowLine(primarySize, config);
        lines.add(line);

        final int count = getChildCount();

        // Every child counts as shown until the line cap breaks the loop.
        this.visibleChildCount = count;
        View moreView = getChildAt(0);
        FlowLayoutParams moreParams = ((FlowLayoutParams) moreView.getLayoutParams());
        // The more view is measured against the full parent specs but is never added to a line, so
        // it takes no room in the flow.
        moreView.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), moreParams.width),
                getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), moreParams.height));
        for (int i = 1; i < count; i += 1) {
            View view = getChildAt(i);
            FlowLayoutParams lp = (FlowLayoutParams) view.getLayoutParams();
            view.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width),
                    getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height));

            lp.setOrientation(config.getOrientation());

            if (config.getOrientation() == LinearLayout.HORIZONTAL) {
                lp.setMainSize(view.getMeasuredWidth());
                lp.setCrossSize(view.getMeasuredHeight());
            } else {
                lp.setMainSize(view.getMeasuredHeight());
                lp.setCrossSize(view.getMeasuredWidth());
            }

            // A child starts a new line when its params ask for one, or when the main axis is
            // bounded and its measured size would pass the line's limit. Under UNSPECIFIED, lines
            // break only on request.
            final boolean newLine = lp.newLine || (primaryMode != MeasureSpec.UNSPECIFIED && !line.fitsInLine(view));
            if (newLine) {
                // The cap compares the line count with getMaxItemsPerLine. With a value of 2, a
                // second line is allowed because 1 + 1 > 2 is false, but a third is refused
                // because 2 + 1 > 2. The child that would open it, and every later child, stay
                // hidden.
                if (config.hasMaxLines() && (lines.size() + 1 > config.getMaxItemsPerLine())) {
                    visibleChildCount = i;
                    hasMoreView = true;
                    break;
                } else {
                    line = new FlowLine(primarySize, config);
                    // In vertical RTL, each new column is inserted at the front, so positionLines
                    // gives the newest column offset 0.
                    if (config.getOrientation() == LinearLayout.VERTICAL && config.getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
                        lines.add(0, line);
                    } else {
                        lines.add(line);
                    }
                }
            }

            // In horizontal RTL, each child is inserted at the front of its line, so the first
            // child gets the largest main offset.
            if (config.getOrientation() == LinearLayout.HORIZONTAL && config.getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
                line.addChildAt(0, view);
            } else {
                line.addChild(view);
            }
        }

        positionLines(lines);

        final int lineCount = lines.size();
        int maxSecondarySize = 0;

        for (int i = 0; i < lineCount; i += 1) {
            FlowLine l = lines.get(i);
            // Takes the largest getMainStart of all lines, which is the longest line's main extent
            // without its last trailing margin.
            maxSecondarySize = Math.max(maxSecondarySize, l.getMainStart());
        }

        // Uses the line last in the list, the one with the largest offset.
        int lastSecondarySize = lines.get(lineCount - 1).getLineOffset() + lines.get(lineCount - 1).getCrossSize();

        // Both axes are resolved through resolveSpec before alignLines uses them as the area to
        // align within.
        int measuredSizeWidth = resolveSpec(primaryMode, primarySize, maxSecondarySize);
        int measuredSizeHeight = resolveSpec((config.getOrientation() == LinearLayout.HORIZONTAL) ? heightMode : widthMode,
                secondarySize, lastSecondarySize);

        alignLines(lines, measuredSizeWidth, measuredSizeHeight);

        // Weights and per-child gravity are applied after line alignment. layoutLine must come
        // last because it reads the sizes that distributeWeight writes.
        for (int i = 0; i < lineCount; i += 1) {
            line = lines.get(i);

            distributeWeight(line);
            layoutLine(line);
        }

        // Padding is added back to the content extents; with HORIZONTAL, the width is the longest
        // line and the height is the end of the last line.
        int measuredWidth = getPaddingLeft() + getPaddingRight();
        int measuredHeight = getPaddingBottom() + getPaddingTop();
        if (config.getOrientation() == LinearLayout.HORIZONTAL) {
            measuredWidth += maxSecondarySize;
            measuredHeight += lastSecondarySize;
        } else {
            measuredWidth += lastSecondarySize;
            measuredHeight += maxSecondarySize;
        }

        // When the cap hid children, the height grows by the more view's measured height plus a
        // fixed 20 pixels to fit it below the tags.
        if (config.hasMaxLines() && hasMoreView) {
            setMeasuredDimension(resolveSize(measuredWidth, widthMeasureSpec),
                    resolveSize(measuredHeight + moreView.getMeasuredHeight() + 20, heightMeasureSpec));
        } else {
            setMeasuredDimension(resolveSize(measuredWidth, widthMeasureSpec),
                    resolveSize(measuredHeight, heightMeasureSpec));
        }
    }

    /**
     * Re-adding the more view keeps it at index 0, which onMeasure and onLayout require; without
     * it, getChildAt(0) would return a tag or null.
     */
    @Override
    public void removeAllViews() {
        super.removeAllViews();
        addMoreView();
    }

    /**
     * Debug drawing changes only painting, so invalidate is enough; the setters below change sizes
     * or positions and therefore request a new layout.
     */
    public void setDebugDraw(boolean debugDraw) {
        config.setDebugDraw(debugDraw);
        invalidate();
    }

    public void setGravity(int gravity) {
        config.setGravity(gravity);
        requestLayout();
    }

    @Override
    public void setLayoutDirection(int layoutDirection) {
        config.setLayoutDirection(layoutDirection);
        requestLayout();
    }

    public void setOrientation(int orientation) {
        config.setOrientation(orientation);
        requestLayout();
    }

    public void setWeightDefault(float weightDefault) {
        config.setWeightDefault(weightDefault);
        requestLayout();
    }
}
