/*
 * Runnable that holds one ratio value and, when run, passes it to the pager's ratioListener
 * through onRatioChanged.
 */
package com.calbevel.widget;

class AutoScrollCallbackTask implements Runnable {
    
    final AutoScrollViewPager pager;
    final double ratio;
    
    AutoScrollCallbackTask(AutoScrollViewPager autoScrollViewPager, double ratio) {
        this.pager = autoScrollViewPager;
        this.ratio = ratio;
    }

    @Override
    public void run() {
        this.pager.ratioListener.onRatioChanged(this.ratio);
    }
}
