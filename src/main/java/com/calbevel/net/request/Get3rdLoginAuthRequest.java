/*
 * POSTs Query as a JSON body to the get3rdLoginAuth path, expecting a LoginAuthResult; appsecret
 * defaults to a fixed string that is sent like any other field.
 */
package com.calbevel.net.request;

import com.calbevel.net.BaseRequest2;
import com.calbevel.net.result.LoginAuthResult;

public class Get3rdLoginAuthRequest extends BaseRequest2 {

    @Override
    public String path() {
        return "api/v1/console/get3rdLoginAuth";
    }

    @Override
    public int method() {
        return 1;
    }

    @Override
    public Class getResultClass() {
        return LoginAuthResult.class;
    }

public static class Query {

    public String appsecret = "YOUR_APP_SECRET";
}
}
