package com.calbevel.net.request;

import com.calbevel.net.BaseRequest2;
import com.calbevel.net.result.RecordResult;

public class AddDietRecordRequest extends BaseRequest2 {

    @Override
    public String path() {
        return "api/v1/medical/diet";
    }

    /**
     * Method 1, so the query goes in a JSON body rather than the URL.
     */
    @Override
    public int method() {
        return 1;
    }

    @Override
    public Class getResultClass() {
        return RecordResult.class;
    }

}
