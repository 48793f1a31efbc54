/*
 * Caches the head image and the six text views of one consultation row, so a recycled row skips
 * the findViewById lookups.
 */
package com.calbevel.doctor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ConsultListViewHolder
{
    public ImageView headView;
    public TextView nameView;       // 名称
    public TextView timeView;       // 时间
    public TextView infoView;       // 病人信息
    public TextView despView;       // 病情描述
    public TextView hintView;       // 提示
    public TextView recordHintView; // 病历提示
}
