package com.calbevel.doctor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the name, status and icon views of one service status row.
 */
class ConsultServiceStatusViewHolder
{
    public TextView nameView;
    public TextView statusView;
    public ImageView iconView;
}
