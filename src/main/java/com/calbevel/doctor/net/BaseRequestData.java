/*
 * Base for every request payload. The constructor stamps the client flag, the session key, the
 * push registration id and the creation time, and subclasses name the class their reply's data
 * maps to.
 */
package com.calbevel.doctor.net;

import com.umeng.message.UmengRegistrar;
import com.calbevel.doctor.AppConfig;
import com.calbevel.doctor.SMTApplication;
import com.calbevel.doctor.chat.AccountManager;

public abstract class BaseRequestData {
    public String skey;
    public int client;
    public long time;
    public String net;
    public String chanel;
    public String device_id;

    public BaseRequestData() {
        client = AppConfig.sessionFlag;
        // Seconds, so 1700000000123 ms becomes 1700000000.
        time = System.currentTimeMillis() / 1000;
        skey = AccountManager.getInstance().getSkey();
        device_id = UmengRegistrar.getRegistrationId(SMTApplication.getAppContext());
    }

    public abstract Class getResponseDataClass();
}
