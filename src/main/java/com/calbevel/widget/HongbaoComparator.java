package com.calbevel.widget;

import java.util.Comparator;

class HongbaoComparator implements Comparator {
    final HongbaoListView listView;

    HongbaoComparator(HongbaoListView listView) {
        this.listView = listView;
    }

    // sorts groups by amount, largest first
    public int compareAmounts(HongbaoGroup obj1, HongbaoGroup obj2) {
        // Amounts are parsed as floats. A null or non-numeric amount sorts after all numeric
        // amounts.
        float a = parseAmount(obj1.amount);
        float b = parseAmount(obj2.amount);
        return Float.compare(b, a);
    }

    private static float parseAmount(String amount) {
        if (amount == null) {
            return Float.NEGATIVE_INFINITY;
        }
        try {
            return Float.parseFloat(amount);
        } catch (NumberFormatException e) {
            return Float.NEGATIVE_INFINITY;
        }
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareAmounts((HongbaoGroup) obj1, (HongbaoGroup) obj2);
    }
}
