/*
 * Collects one row, or column, of children for FlowLayout and tracks its running main-axis extent
 * and cross-axis thickness, plus offsets that FlowLayout's alignment passes adjust later. mainEnd
 * drives fitsInLine while measuring; mainStart, crossSize, lineOffset and extraSpace are read
 * afterwards to size and place the line.
 */
package com.calbevel.widget.tag;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

class FlowLine {
	
	private final List<View> children = new ArrayList<View>();
	
	private int lineOffset = 0;
	private int extraSpace = 0;
	
	/**
	 * mainEnd is the sum of every added child's main size plus main margin, and mainStart is that
	 * sum without the last child's margin. Sizes 50 and 40 with 16 pixels of margin each give
	 * mainStart 106 and mainEnd 122.
	 */
	private int mainStart;
	private int mainEnd;
	
	private int crossSize;
	/**
	 * crossSize includes margins and maxChildCross does not; setLineCross keeps the difference
	 * between them.
	 */
	private int maxChildCross;
	
	private final int maxMainSize;
	private final FlowLayoutConfig config;
	
	public FlowLine(int maxMainSize, FlowLayoutConfig config) {
		this.maxMainSize = maxMainSize;
		this.config = config;
	}

    /**
	 * @return the lineOffset
	 */
	public int getLineOffset() {
		return lineOffset;
	}
	
	public void setLineCross(final int crossSize) {
        final int diffCross = this.crossSize - this.maxChildCross;
        this.crossSize = crossSize;
        this.maxChildCross = crossSize - diffCross;
    }

	public void addChildAt(final int i, final View child) {
        final FlowLayoutParams flp = (FlowLayoutParams) child.getLayoutParams();
        
        children.add(i, child);
        
        // The sums grow the same way at any insertion index, so front insertion for RTL leaves the
        // line's extent unchanged.
        mainStart = mainEnd + flp.getMainSize();
        mainEnd = mainStart + flp.getMainMargin(); 

        crossSize = Math.max(crossSize, flp.getCrossSize() + flp.getCrossMargin());
        maxChildCross = Math.max(maxChildCross, flp.getCrossSize());
	}
    
    public void addChild(final View child) {
        addChildAt(children.size(), child);
    }
  
	/**
	 * @return the crossSize
	 */
	public int getCrossSize() {
		return crossSize;
	}

	/**
	 * @param mainStart the mainStart to set
	 */
	public void setMainStart(final int mainStart) {
        // Moving mainStart keeps the trailing margin gap to mainEnd.
        final int diffMain = this.mainEnd - this.mainStart;
        this.mainStart = mainStart;
        this.mainEnd = mainStart + diffMain;
    }

    public boolean fitsInLine(final View view) {
        int size = (config.getOrientation() == LinearLayout.HORIZONTAL) ? view.getMeasuredWidth() : view.getMeasuredHeight(); 
        // Only the new view's measured size is counted, not its margin. With maxMainSize 150 and
        // mainEnd 122, a width of 28 fits and 29 does not.
        return (size + mainEnd) <= maxMainSize;
    }
	
	/**
	 * @return the mainStart
	 */
	public int getMainStart() {
		return mainStart;
	}
	
	public void addLineOffset(final int deltaOffset) {
        lineOffset += deltaOffset;
    }
	
	/**
	 * @return the extraSpace
	 */
	public int getExtraSpace() {
		return extraSpace;
	}
	
	public void addExtraSpace(final int extra) {
        extraSpace += extra;
    }
	
	/**
	 * @return the children
	 */
	public List<View> getChildren() {
		// Returns the internal list itself, so callers share it with this line.
		return children;
	}
}
