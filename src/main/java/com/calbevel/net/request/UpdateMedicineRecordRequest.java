package com.calbevel.net.request;

import com.calbevel.net.BaseRequest2;

public class UpdateMedicineRecordRequest extends BaseRequest2
{
    @Override
    public String path()
    {
        // Relative endpoint path for updating a single medicine record.
        return "api/v1/medical/medicine";
    }

    @Override
    public int method()
    {
        return 2;
    }

    @Override
    public Class getResultClass()
    {
        // The response body carries no data to map, so Void is used as the result type.
        return Void.class;
    }
}
