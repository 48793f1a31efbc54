/*
 * Runnable that jumps the pager back to page 0, with the smooth-scroll animation turned off by
 * passing false.
 */
package com.calbevel.widget;

class AutoScrollResetTask implements Runnable {
    
    final AutoScrollViewPager pager;
    
    AutoScrollResetTask(AutoScrollViewPager autoScrollViewPager) {
        this.pager = autoScrollViewPager;
    }

    @Override
    public void run() {
        this.pager.setCurrentItem(0, false);
    }
}
