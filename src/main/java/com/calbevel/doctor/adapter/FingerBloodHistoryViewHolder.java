/*
 * Caches the title button and the record view of one daily finger blood row.
 */
package com.calbevel.doctor.adapter;

import com.calbevel.widget.CommonArrowBtn;
import com.calbevel.widget.FingerBloodRecordView;

class FingerBloodHistoryViewHolder
{
    public CommonArrowBtn titleView;
    public FingerBloodRecordView recordView;

    FingerBloodHistoryViewHolder()
    {
        super();
    }
}
