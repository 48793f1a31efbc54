package com.calbevel.net.request;

import com.calbevel.net.BaseRequest2;

public abstract class BaseGetRequest extends BaseRequest2 {

    /**
     * Code 0 sends query fields as URL parameters.
     */
    @Override
    public int method() {
        return 0;
    }

}
