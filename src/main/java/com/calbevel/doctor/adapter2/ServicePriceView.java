/*
 * Renders one option in a service price picker. A non-zero is_select marks the option as chosen
 * through a check icon and the selected state of the value view. The last item in the list,
 * identified by a null nextItem, is the custom price: its value view shows the self-define label,
 * and the price moves to a separate view.
 */
package com.calbevel.doctor.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevel.common.adapter.AdapterItemView;
import com.calbevel.doctor.R;
import com.calbevel.net.result.ServicePricesResult;

public class ServicePriceView extends AdapterItemView<ServicePricesResult.Record> {

    // 选中标志
    private ImageView checkIcon;

    // 价格展示
    private TextView valueView;

    // 自定义价格展示
    private TextView customValueView;

    public ServicePriceView(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        View converter = View.inflate(context, R.layout.list_item_edit_service_price, this);
        checkIcon = (ImageView) converter.findViewById(R.id.edit_service_price_item_check);
        valueView = (TextView) converter.findViewById(R.id.edit_service_price_item_value);
        customValueView = (TextView) converter.findViewById(R.id.edit_service_price_item_custom_value);
    }

    @Override
    protected void bind(ServicePricesResult.Record item,
            ServicePricesResult.Record lastItem,
            ServicePricesResult.Record nextItem) {

        // Any non-zero is_select counts as selected, not just 1.
        if (item.is_select != 0) {
            checkIcon.setVisibility(VISIBLE);
            valueView.setSelected(true);
        } else {
            checkIcon.setVisibility(INVISIBLE);
            valueView.setSelected(false);
        }
        // The last item is the self-defined price
        if (nextItem == null) {
            // The price goes in the custom view, and the main view shows the self-define label.
            customValueView.setVisibility(VISIBLE);
            customValueView.setText(item.getPrice());
            valueView.setText(R.string.self_define);
        } else {
            // INVISIBLE keeps the custom view's space, so regular rows line up with the last row.
            customValueView.setVisibility(INVISIBLE);
            valueView.setText(item.getPrice());
        }
    }
}
