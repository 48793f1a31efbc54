/*
 * List screen for choosing a consultation service price. onCreate reads the service id, the
 * current price and the coupon maximum from the host intent. startLoading fills the adapter from a
 * ServicePricesResult built around the selected price, without any network request. Tapping a row
 * marks it selected and uploads its price, and the upload callback then returns that price to the
 * caller. The last row instead opens CustomServicePriceActivity, whose result replaces that row.
 * selectedPrice is the state shared by startLoading, the click handling and returnResult.
 */
package com.calbevel.doctor.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calbevel.common.adapter.AdapterItemView;
import com.calbevel.common.util.JsonMapper;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.CustomServicePriceActivity;
import com.calbevel.doctor.adapter2.ServicePriceView;
import com.calbevel.fragment.CallbackListFragment;
import com.calbevel.net.request.UploadServicePriceRequest;
import com.calbevel.net.result.ServicePricesResult;

import java.util.ArrayList;
import java.util.List;

public class ServicePriceFragment extends CallbackListFragment {
    /**
     * Defaults to -1 when the intent lacks it. Only a positive value shows the allowance hint.
     */
    private double couponMax;
    /**
     * Package-visible so ServicePriceUploadCallback can save the price against this id.
     */
    String serviceId;
    private double selectedPrice;

    private void uploadPrice(ServicePricesResult.Record record) {
        // triggerHostLeft runs before the request, and the upload callback calls triggerHostCenter
        // on both outcomes.
        triggerHostLeft();
        UploadServicePriceRequest uploadServicePriceRequest = new UploadServicePriceRequest();
        uploadServicePriceRequest.query = new UploadServicePriceRequest.Query(this.serviceId, record.price, 1);
        forwardRequest(uploadServicePriceRequest, new ServicePriceUploadCallback(this, record));
    }

    private void selectItem(int position) {
        // The row at position gets is_select 1 and every other non-null row gets 0. Null items are
        // skipped, and the list is redrawn once at the end.
        for (int i = 0; i < this.adapter.getCount(); i++) {
            ServicePricesResult.Record item = (ServicePricesResult.Record) this.adapter.getItem(i);
            if (item != null) {
                if (position == i) {
                    item.is_select = 1;
                } else {
                    item.is_select = 0;
                }
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected int getDividerHeight() {
        return getResources().getDimensionPixelSize(R.dimen.px1);
    }

    @Override
    protected AdapterItemView createItemViewHolder(Context context, Object data) {
        return createItemView(context, (ServicePricesResult.Record) data);
    }

    protected ServicePriceView createItemView(Context context, ServicePricesResult.Record data) {
        return new ServicePriceView(getActivity());
    }

    protected void onItemClicked(int position, ServicePricesResult.Record data) {
        if (data != null) {
            // The last row is the custom-price entry. It is sent as JSON together with the service
            // id to CustomServicePriceActivity under request code 1 instead of being uploaded.
            if (position == this.adapter.getCount() - 1) {
                Intent customPriceIntent = new Intent(getActivity(), CustomServicePriceActivity.class);
                customPriceIntent.putExtra("intent.key.id", this.serviceId);
                customPriceIntent.putExtra("intent.key.custom.price", JsonMapper.toJson(data));
                startActivityForResult(customPriceIntent, 1);
                return;
            }
            selectItem(position);
            // The price is kept before uploading so that returnResult can send it once the upload
            // succeeds.
            this.selectedPrice = data.price;
            uploadPrice(data);
        }
    }

    @Override
    protected void onItemClicked(int position, Object data) {
        onItemClicked(position, (ServicePricesResult.Record) data);
    }

    @Override
    protected Drawable createDivider() {
        return getResources().getDrawable(R.color.light_bg);
    }

    @Override
    protected List createHeaderViews() {
        List<View> headers = new ArrayList<>();
        View headerView = View.inflate(getActivity(), R.layout.header_view_edit_service_price, null);
        View topGap = headerView.findViewById(R.id.edit_service_price_gap);
        TextView hint = (TextView) headerView.findViewById(R.id.edit_service_price_hint);
        // Double.compare keeps the hint hidden for the default -1 and for 0. For example,
        // couponMax 5.0 shows the hint and hides the top gap.
        if (Double.compare(this.couponMax, 0.0d) > 0) {
            hint.setVisibility(View.VISIBLE);
            hint.setText(getString(R.string.consult_service_allowance_hint, new Object[]{Double.valueOf(this.couponMax)}));
            topGap.setVisibility(View.GONE);
        } else {
            topGap.setVisibility(View.VISIBLE);
            hint.setVisibility(View.GONE);
        }
        headers.add(headerView);
        return headers;
    }

    @Override
    protected List createFooterViews() {
        return null;
    }

    @Override
    protected View createEmptyView() {
        return null;
    }

    @Override
    protected void startLoading() {
        // Nothing is fetched, so the loading view is hidden right away and the items are derived
        // from selectedPrice alone.
        this.loadingView.setVisibility(View.GONE);
        this.listView.setVisibility(View.VISIBLE);
        ServicePricesResult items = new ServicePricesResult(this.selectedPrice);
        this.adapter.setItems(items.getItems());
    }

    public void returnResult() {
        // Sends selectedPrice back under intent.key.price with RESULT_OK and closes the host.
        Intent result = new Intent();
        result.putExtra("intent.key.price", this.selectedPrice);
        getActivity().setResult(Activity.RESULT_OK, result);
        finishActivity();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is RESULT_OK. A custom price from request code 1 replaces the last row and becomes
        // the selection, but it is only stored here and not uploaded.
        if (-1 == resultCode && data != null && 1 == requestCode) {
            ServicePricesResult.Record record = (ServicePricesResult.Record) JsonMapper.fromJson(
                    data.getStringExtra("intent.key.custom.price"), ServicePricesResult.Record.class);
            if (record != null) {
                this.selectedPrice = record.price;
                int index = this.adapter.getCount() - 1;
                this.adapter.setItem(index, record);
                selectItem(index);
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getActivity().getIntent();
        this.serviceId = intent.getStringExtra("intent.key.id");
        // Both doubles default to -1 when the caller leaves them out.
        this.selectedPrice = intent.getDoubleExtra("intent.key.price", -1.0d);
        this.couponMax = intent.getDoubleExtra("intent.key.coupon.max", -1.0d);
    }
}
