/*
 * Caches the type, info, value and time views of one finger blood reading row.
 */
package com.calbevel.doctor.adapter;

import android.widget.TextView;

class FingerBloodHistoryDetailViewHolder
{
    public TextView infoView;
    public TextView dataView;
    public TextView typeView;
    public TextView timeView;

    FingerBloodHistoryDetailViewHolder()
    {
        super();
    }
}
