/*
 * Caches the head image and the five text views of one consult history row, so a recycled row
 * skips the findViewById lookups.
 */
package com.calbevel.doctor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ConsultHistoryViewHolder
{
    public ImageView headView;
    public TextView nickNameView;       // 昵称
    public TextView realNameView;       // 真实姓名
    public TextView timeView;           // 时间
    public TextView infoView;           // 病情描述
    public TextView patientInfoView;    // 病患信息
}
