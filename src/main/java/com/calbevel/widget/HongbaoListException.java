/*
 * Checked exception holding a reason text and the list view it concerns.
 */
package com.calbevel.widget;

public class HongbaoListException extends Exception {
    final HongbaoListView listView;

    public String reason;

    public HongbaoListException(HongbaoListView listView, String reason) {
        this.listView = listView;
        this.reason = reason;
    }
}
