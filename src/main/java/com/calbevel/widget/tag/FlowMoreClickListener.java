/*
 * Flips the more view's selected state on each click. It sets the layout's line cap to 100 when
 * the view is selected, or back to maxLines when it is not, then requests a layout so that
 * onMeasure recounts the visible children.
 */
package com.calbevel.widget.tag;

import android.view.View;

class FlowMoreClickListener implements View.OnClickListener {

    final FlowLayout        flowLayout;

    final View              moreView;

    FlowMoreClickListener(FlowLayout flowLayout, View moreView) {
        this.flowLayout = flowLayout;
        this.moreView = moreView;
    }

    @Override
    public void onClick(View v) {
        moreView.setSelected(!moreView.isSelected());
        if (moreView.isSelected()) {
            flowLayout.config.setMaxItemsPerLine(100);
            flowLayout.requestLayout();
        } else {
            flowLayout.config.setMaxItemsPerLine(flowLayout.config.getMaxLines());
            flowLayout.requestLayout();
        }
    }

}
