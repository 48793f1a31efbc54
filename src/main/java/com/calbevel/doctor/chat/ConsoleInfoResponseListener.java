/*
 * Stores settings from a console-data response into Preferences: the supported withdrawal banks,
 * withdrawal limits, coupon readme text and link, and doctor department and title lists serialized
 * to JSON. Nothing is stored when the error code is nonzero or the data is null. Each section is
 * applied only when it is present, so absent sections keep whatever Preferences held before.
 */
package com.calbevel.doctor.chat;

import com.calbevel.common.util.JsonMapper;
import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetConsoleData;

class ConsoleInfoResponseListener implements BaseResponseListener
{
    final Preferences owner;

    ConsoleInfoResponseListener(Preferences preferences)
    {
        owner = preferences;
    }

    @Override
    public void onResponse(BaseRequestData request, int error, String errorStr, BaseResponse response)
    {
        // response.data is cast to GetConsoleData.ConsoleData throughout, so any other data type
        // throws ClassCastException.
        if (error == 0 && response.data != null)
        {
            if (((GetConsoleData.ConsoleData) response.data).withdrawal != null)
            {
                if (((GetConsoleData.ConsoleData) response.data).withdrawal.support_bank_list != null)
                {
                    // The bank list is cleared and refilled while holding its own lock, so other
                    // code that locks it never sees a half-filled list.
                    synchronized (owner.banks)
                    {
                        owner.banks.clear();
                        for (GetConsoleData.WithDrawalBank item : ((GetConsoleData.ConsoleData) response.data).withdrawal.support_bank_list)
                        {
                            owner.banks.add(item);
                        }
                    }
                }
                // The limits are set whenever withdrawal is present, even without a bank list, and
                // the amounts are narrowed to float.
                owner.setWithdrawalMaxAmount((float)((GetConsoleData.ConsoleData) response.data).withdrawal.max_amount);
                owner.setWithdrawalMinAmount((float)((GetConsoleData.ConsoleData) response.data).withdrawal.min_amount);
            }
            if (((GetConsoleData.ConsoleData) response.data).coupon != null)
            {
                owner.saveCouponReadme(((GetConsoleData.ConsoleData) response.data).coupon.readme_abstract, ((GetConsoleData.ConsoleData) response.data).coupon.readme_url);
            }
            if (((GetConsoleData.ConsoleData) response.data).dr_departments != null)
            {
                // Departments and titles are stored as JSON text produced by JsonMapper, not as
                // objects.
                owner.saveDepartment(JsonMapper.toJson(((GetConsoleData.ConsoleData) response.data).dr_departments));
            }
            if (((GetConsoleData.ConsoleData) response.data).dr_titles != null)
            {
                owner.saveTitle(JsonMapper.toJson(((GetConsoleData.ConsoleData) response.data).dr_titles));
            }
        }
    }
}
