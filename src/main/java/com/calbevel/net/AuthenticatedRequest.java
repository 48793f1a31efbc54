/*
 * Decorates another request with session data: the constructor builds a BaseQuery holding the push
 * registration id and the account's skey and stores it on the wrapped request. Every overridden
 * method delegates there, so URL and body are built by the wrapped request with those fields
 * appended.
 */
package com.calbevel.net;

import com.umeng.message.UmengRegistrar;
import com.calbevel.doctor.SMTApplication;
import com.calbevel.doctor.chat.AccountManager;

public class AuthenticatedRequest extends BaseRequest2 {

    private BaseRequest2 request;

    public AuthenticatedRequest(BaseRequest2 request) {

        this.request = request;

        // BaseQuery's time is stamped here, when the wrapper is built, not when the request is
        // sent.
        BaseQuery baseQuery = new BaseQuery();
        baseQuery.device_id = UmengRegistrar.getRegistrationId(SMTApplication.getAppContext());
        baseQuery.skey = AccountManager.getInstance().getSkey();

        request.baseQuery = baseQuery;
    }

    @Override
    public String path() {
        return request.path();
    }

    @Override
    public String getUrl() {
        return request.getUrl();
    }

    @Override
    public String getBody() {
        return request.getBody();
    }

    @Override
    public int method() {
        return request.method();
    }

    @Override
    public Class getResultClass() {
        return request.getResultClass();
    }
}
