package com.calbevel.net.request;

import com.calbevel.net.BaseRequest2;

public abstract class BaseDeleteRequest extends BaseRequest2 {

    /**
     * Code 3 sends the query as URL parameters, with no body.
     */
    @Override
    public int method() {
        return 3;
    }

    @Override
    public Class getResultClass() {
        return Void.class;
    }
}
