/*
 * Edits the price of one service item. The item id and a JSON price record come from the intent,
 * and the input shows the price's integer part. confirmPrice either sends the record straight back
 * or uploads the new price first. finishWithPrice returns the record as JSON under the same key it
 * was read from.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.calbevel.activity.BaseNetActivity;
import com.calbevel.common.util.JsonMapper;
import com.calbevel.common.util.UidParser;
import com.calbevel.doctor.R;
import com.calbevel.net.request.UploadServicePriceRequest;
import com.calbevel.net.result.ServicePricesResult;
import com.calbevel.widget.CommonBackTitle;

public class CustomServicePriceActivity extends BaseNetActivity {
    private CommonBackTitle titleBar;
    private EditText priceInput;

    String itemId;
    private ServicePricesResult.Record priceRecord;

    private void uploadPrice(final ServicePricesResult.Record priceRecord) {
        showLoading(R.string.saving);
        UploadServicePriceRequest request = new UploadServicePriceRequest();
        // Sends the item id and the new price. The callback receives the record that was changed.
        request.query = new UploadServicePriceRequest.Query(itemId, priceRecord.price, 1);
        sendRequest(request, new CustomServicePriceSaveCallback(this, priceRecord));
    }

    final void finishWithPrice() {
        Intent intent = new Intent();
        // The result key matches the one onCreate reads, so the caller can pass the returned JSON
        // back in.
        intent.putExtra("intent.key.custom.price", JsonMapper.toJson(priceRecord));
        setResult(RESULT_OK, intent);
        finish();
    }

    final void confirmPrice() {
        // An empty input shows an error and keeps the screen open.
        if (priceInput.getText().toString().isEmpty()) {
            showError("请输入服务价格");
            return;
        }
        double price = UidParser.parsePrice(priceInput.getText().toString());
        // An unchanged price, by Double.compare, finishes without a request. A changed price is
        // written into the record before the upload, so the record holds it even if the upload
        // fails.
        if (Double.compare(priceRecord.price, price) == 0) {
            finishWithPrice();
        } else {
            priceRecord.price = price;
            uploadPrice(priceRecord);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_custom_service_price);

        itemId = getIntent().getStringExtra("intent.key.id");
        String priceJson = getIntent().getStringExtra("intent.key.custom.price");

        priceRecord = (ServicePricesResult.Record) JsonMapper.fromJson(priceJson, ServicePricesResult.Record.class);

        // A null parse result falls back to a new record, so later code never dereferences null.
        if (priceRecord == null) {
            priceRecord = new ServicePricesResult.Record();
        }

        titleBar = (CommonBackTitle) findViewById(R.id.custom_service_price_title);
        titleBar.setLeftText(R.string.back);
        titleBar.setCenterText(R.string.consult_custom_service_price);
        titleBar.setRightText(R.string.done);
        titleBar.setOnClickListener(new CustomServicePriceSaveListener(this));

        priceInput = (EditText) findViewById(R.id.custom_service_price_value);
        // intValue truncates, so 49.9 shows as "49". A negative price shows as an empty field, and
        // the cursor is placed after the text.
        int intPrice = Double.valueOf(priceRecord.price).intValue();
        String priceText = intPrice < 0 ? "" : String.valueOf(intPrice);
        priceInput.setText(priceText);
        priceInput.setSelection(priceText.length());
    }
}
