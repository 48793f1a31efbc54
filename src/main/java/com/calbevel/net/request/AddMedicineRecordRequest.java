package com.calbevel.net.request;

import com.calbevel.net.BaseRequest2;
import com.calbevel.net.result.RecordResult;

public class AddMedicineRecordRequest extends BaseRequest2 {

    @Override
    public String path() {
        return "api/v1/medical/medicine";
    }

    @Override
    public int method() {
        // Method 1, so the query goes in a JSON body rather than the URL.
        return 1;
    }

    @Override
    public Class getResultClass() {
        return RecordResult.class;
    }

}
