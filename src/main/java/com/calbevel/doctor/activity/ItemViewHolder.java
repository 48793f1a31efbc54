/*
 * Plain holder for one list row's views: its root view, group and user info widgets, and title
 * text.
 */
package com.calbevel.doctor.activity;

import android.view.View;
import android.widget.TextView;

import com.calbevel.widget.GroupInfoView;
import com.calbevel.widget.ListUserInfoView;

class ItemViewHolder {
    
    public View contentView;
    
    public GroupInfoView groupInfoView;
    
    public ListUserInfoView userInfoView;
    
    public TextView titleView;
    
}
