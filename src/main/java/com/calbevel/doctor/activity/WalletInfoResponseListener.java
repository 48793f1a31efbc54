/*
 * Stores the fetched wallet info on the purse activity and signals message 1, or passes the error
 * text with message 2.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetWalletInfoData;

class WalletInfoResponseListener implements BaseResponseListener {

    final PurseActivity activity;

    WalletInfoResponseListener(final PurseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseRequestData data, int errCode, String errMsg, BaseResponse response) {
        if (errCode == 0 && response.data != null) {
            activity.walletInfo = (GetWalletInfoData.WalletInfoData) response.data;
            // walletInfo is set before message 1 is sent, so the handler can read it. The balance
            // is also pushed to the account manager through notifyNameChanged.
            AccountManager.getInstance().notifyNameChanged(activity.walletInfo.wallet_balance);
            activity.handler.sendEmptyMessage(1);
        } else {
            activity.handler.sendTextMessage(2, errMsg);
        }
    }

}
