/*
 * One row of the share list: a type code plus an untyped payload whose class depends on that type.
 */
package com.calbevel.doctor.activity;

class ListItem {
    public Object payload;
    public int type;

    public ListItem(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }
}
