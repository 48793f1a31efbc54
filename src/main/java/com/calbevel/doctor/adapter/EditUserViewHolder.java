package com.calbevel.doctor.adapter;

import android.widget.ImageView;

import com.calbevel.widget.ListUserInfoView;

/**
 * Holds the remove icon and the user info view of one editable user row.
 */
class EditUserViewHolder
{
    public ImageView removeIconView;
    public ListUserInfoView userView;

    EditUserViewHolder()
    {
        super();
    }
}
