/*
 * Stand-in for the chat SDK (com.easemob), which no package serves. It does the work through the
 * chat service of stubs/apiserver (base URL: system property doctor.server). EMChat starts it.
 */
package com.easemob.chat;

import android.content.Context;

public class EMChat {

    private static final EMChat instance = new EMChat();

    public static EMChat getInstance() {
        return instance;
    }

    /** Binds the SDK to the application and resumes the session of the last login, if any. */
    public void init(Context context) {
        EMChatManager.getInstance().init(context.getApplicationContext());
    }
}
