/*
 * Lists a hongbao's winners, showing each one's avatar, nickname, win time and prize text. Row
 * views are cached in a HongbaoWinnerHolder stored in the row's tag. As a result, only a row's
 * first bind does the findViewById lookups, and later binds just refill the four views.
 */
package com.calbevel.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevel.doctor.AppConfig;
import com.calbevel.doctor.R;
import com.calbevel.doctor.net.data.GetHongbaoData;
import com.calbevel.doctor.util.Util;

public class HongbaoWinnerAdapter extends BaseListAdapter {

    public HongbaoWinnerAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        HongbaoWinnerHolder holder = null;

        if (view == null) {
            view = View.inflate(context, R.layout.hongbao_winner, null);
            holder = new HongbaoWinnerHolder(this);
            holder.head = (ImageView) view.findViewById(R.id.hongbao_winner_head);
            holder.name = (TextView) view.findViewById(R.id.hongbao_winner_name);
            holder.time = (TextView) view.findViewById(R.id.hongbao_winner_time);
            holder.coupon = (TextView) view.findViewById(R.id.hongbao_winner_coupon);
            view.setTag(holder);
        } else {
            holder = (HongbaoWinnerHolder) view.getTag();
        }

        GetHongbaoData.HongBaoWinner item = (GetHongbaoData.HongBaoWinner)getItem(position);

        // An avatar load error is caught and logged, so the text fields below are still filled for
        // that row.
        try {
        	com.calbevel.image.ImageLoader2.getInstance().displayImage(holder.head, item.head, AppConfig.thumbSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.name.setText(item.nick_name);
        // item.time is taken as seconds and multiplied by 1000L to get milliseconds. The L keeps
        // the product in long, so 1500000000 becomes 1500000000000 without int overflow.
        holder.time.setText(Util.getFormatTime2(context, item.time * 1000L));
        holder.coupon.setText(item.prize);

        return view;
    }
}
