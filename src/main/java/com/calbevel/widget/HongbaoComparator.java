package com.calbevel.widget;

import java.util.Comparator;

class HongbaoComparator implements Comparator {
    final HongbaoListView listView;

    HongbaoComparator(HongbaoListView listView) {
        this.listView = listView;
    }

    // sorts groups by amount, largest first
    public int compareAmounts(HongbaoGroup obj1, HongbaoGroup obj2) {
        // Both amounts must parse as floats. A null or non-numeric amount throws and aborts the
        // sort.
        float a = Float.parseFloat(obj1.amount);
        float b = Float.parseFloat(obj2.amount);
        return Float.compare(b, a);
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareAmounts((HongbaoGroup) obj1, (HongbaoGroup) obj2);
    }
}
