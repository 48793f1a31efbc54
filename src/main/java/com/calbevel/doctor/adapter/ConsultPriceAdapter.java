/*
 * Shows consult service price rows in one of two looks, chosen by the enabled flag for all rows
 * together. Enabled rows hide the mask and the description and use the active icon with orange
 * price text. Disabled rows show both and use the grey icon and grey text. The price text is the
 * same in both states.
 */
package com.calbevel.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.net.data.AccountInfo;
import com.calbevel.doctor.util.Util;

public class ConsultPriceAdapter extends BaseListAdapter
{
    /**
     * Defaults to false, so rows look disabled until setEnabled(true) is called. A change only
     * appears when rows are bound again.
     */
    private boolean enabled;
    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ConsultPriceViewHolder holder = null;
        // The context is taken from the parent because the only constructor passes null to the
        // base class.
        Context context = parent.getContext();
        if (convertView == null)
        {
            holder = new ConsultPriceViewHolder();
            convertView = View.inflate(context, R.layout.consult_item_view, null);
            holder.imageView = (ImageView)convertView.findViewById(R.id.consult_item_img);
            holder.maskView = (ImageView)convertView.findViewById(R.id.consult_item_mask);
            holder.descView = (TextView)convertView.findViewById(R.id.consult_item_txt);
            holder.priceView = (TextView)convertView.findViewById(R.id.consult_item_price);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ConsultPriceViewHolder)convertView.getTag();
        }

        // The cast assumes every item in the adapter is an AccountInfo.ConsultService.
        AccountInfo.ConsultService item = (AccountInfo.ConsultService) getItem(position);
        if (enabled)
        {
            holder.maskView.setVisibility(View.GONE);
            // INVISIBLE, not GONE, keeps the description's space in the layout, so the row does
            // not resize between the two states.
            holder.descView.setVisibility(View.INVISIBLE);
            holder.imageView.setImageResource(R.drawable.profile_service_doctor_icon);
            holder.priceView.setTextColor(context.getResources().getColor(R.color.text_color_ff6600));
            // The price string combines the price with the duration value and unit, and the same
            // call is repeated in the disabled branch.
            holder.priceView.setText(Util.getConsultPrice(context, item.price, item.duration_value, item.duration_unit));
        }
        else
        {
            holder.maskView.setVisibility(View.VISIBLE);
            holder.descView.setVisibility(View.VISIBLE);
            holder.imageView.setImageResource(R.drawable.profile_service_doctor_disable_icon);
            holder.priceView.setTextColor(context.getResources().getColor(R.color.text_color_999999));
            holder.priceView.setText(Util.getConsultPrice(context, item.price, item.duration_value, item.duration_unit));
        }

        return convertView;
    }

    /**
     * Being protected, this constructor can only be called from this package or from subclasses,
     * and the base class gets a null context.
     */
    protected ConsultPriceAdapter()
    {
        super(null);
    }
}
