/*
 * Binds coupon items to CouponsItemView rows and passes each row its selected state from the
 * selectable base adapter. A recycled view is reused only when it is a CouponsItemView; otherwise
 * a new one is inflated.
 */
package com.calbevel.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calbevel.common.adapter.SelectableListAdapter;
import com.calbevel.doctor.R;
import com.calbevel.doctor.net.data.GetCouponsData;
import com.calbevel.widget.CouponsItemView;

public class CouponsListAdapter extends SelectableListAdapter
{
    public CouponsListAdapter(Context context)
    {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        GetCouponsData.CouponsItemData data = (GetCouponsData.CouponsItemData)getItem(position);

        // For a null item, the recycled view is returned unchanged, and that view may be null.
        if (data != null)
        {
            if (convertView != null && convertView instanceof CouponsItemView)
            {
                view = convertView;
            }
            else
            {
                // The cast below assumes the root of this layout is a CouponsItemView.
                view = View.inflate(context, R.layout.coupons_list_item, null);
            }
            CouponsItemView couponsItemView = (CouponsItemView)view;
            // The selection flag is given with the data on every bind, so a recycled row cannot
            // keep another row's highlight.
            couponsItemView.bindData(data, isSelected(position));
        }

        return view;
    }
}
