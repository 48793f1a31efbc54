/*
 * Base for POST calls sending Query as JSON; Void result unless a subclass overrides
 * getResultClass.
 */
package com.calbevel.net.request;

import com.calbevel.net.BaseRequest2;

public abstract class BaseUploadRequest<Q> extends BaseRequest2<Q> {

    @Override
    public int method() {
        return 1;
    }

    @Override
    public Class getResultClass() {
        return Void.class;
    }

}
