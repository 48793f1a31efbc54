/*
 * Process-wide singleton that maps each server call to a fixed endpoint and method code. For each
 * call it builds a BaseRequest from the caller's data and listener, sends it at once and returns
 * it. Every endpoint method goes through sendRequest, so the listener, not the return value,
 * delivers the result. logout clears the account through AccountManager and, if an activity is
 * showing, posts LogoutHintRunnable to that activity's UI thread to show the logout hint screen.
 */
package com.calbevel.doctor.chat;

import com.calbevel.activity.BaseActivity;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.data.AddCollectionData;
import com.calbevel.doctor.net.data.AddCouponData;
import com.calbevel.doctor.net.data.AddGroupMemberData;
import com.calbevel.doctor.net.data.AgreeConsultApplyData;
import com.calbevel.doctor.net.data.ChangePassWDData;
import com.calbevel.doctor.net.data.ChangeVisitData;
import com.calbevel.doctor.net.data.CheckSMSCodeData;
import com.calbevel.doctor.net.data.ConfirmWithdrawalData;
import com.calbevel.doctor.net.data.DelGroupMemberData;
import com.calbevel.doctor.net.data.DoFollowData;
import com.calbevel.doctor.net.data.DoLoginData;
import com.calbevel.doctor.net.data.GetCollectionListData;
import com.calbevel.doctor.net.data.GetConsoleData;
import com.calbevel.doctor.net.data.GetConsultApplyData;
import com.calbevel.doctor.net.data.GetConsultComments;
import com.calbevel.doctor.net.data.GetConsultDescriptionData;
import com.calbevel.doctor.net.data.GetConsultHistoryData;
import com.calbevel.doctor.net.data.GetConsultListData;
import com.calbevel.doctor.net.data.GetCouponsData;
import com.calbevel.doctor.net.data.GetDoctorAuthInfoData;
import com.calbevel.doctor.net.data.GetExpiredApplyData;
import com.calbevel.doctor.net.data.GetFingerBloodRecordData;
import com.calbevel.doctor.net.data.GetGroupApplyListData;
import com.calbevel.doctor.net.data.GetGroupInfoBatchData;
import com.calbevel.doctor.net.data.GetGroupInfoData;
import com.calbevel.doctor.net.data.GetGroupListData;
import com.calbevel.doctor.net.data.GetGroupMemberListData;
import com.calbevel.doctor.net.data.GetHistoryTransactionData;
import com.calbevel.doctor.net.data.GetHongbaoData;
import com.calbevel.doctor.net.data.GetInviteListData;
import com.calbevel.doctor.net.data.GetMedicalCaseRecordListData;
import com.calbevel.doctor.net.data.GetMedicalRecordMixData;
import com.calbevel.doctor.net.data.GetMessageListData;
import com.calbevel.doctor.net.data.GetMyCollectionData;
import com.calbevel.doctor.net.data.GetMyPatientListData;
import com.calbevel.doctor.net.data.GetPersonalTweetsData;
import com.calbevel.doctor.net.data.GetQcodeData;
import com.calbevel.doctor.net.data.GetRecommendArticleData;
import com.calbevel.doctor.net.data.GetSelectCollectionData;
import com.calbevel.doctor.net.data.GetTradeHistoryData;
import com.calbevel.doctor.net.data.GetTweetInfo;
import com.calbevel.doctor.net.data.GetUserInfoBatchData;
import com.calbevel.doctor.net.data.GetUserInfoData;
import com.calbevel.doctor.net.data.GetUserInfoListData;
import com.calbevel.doctor.net.data.GetWalletInfoData;
import com.calbevel.doctor.net.data.GetWithdrawRecordData;
import com.calbevel.doctor.net.data.InvitePatientData;
import com.calbevel.doctor.net.data.IsCollectedRequestData;
import com.calbevel.doctor.net.data.JointGroupData;
import com.calbevel.doctor.net.data.ManageCollectionData;
import com.calbevel.doctor.net.data.OpenConsultData;
import com.calbevel.doctor.net.data.RefuseConsultApplyData;
import com.calbevel.doctor.net.data.RegisterInfoData;
import com.calbevel.doctor.net.data.SendHongbaoData;
import com.calbevel.doctor.net.data.SendSMSData;
import com.calbevel.doctor.net.data.UpdateAccountRemarkData;

public class RequestManager
{
    /**
     * Lazily created by getInstance; null until the first call.
     */
    private static RequestManager instance = null;

    private RequestManager()
    {
    }

    /**
     * synchronized so two threads making the first call cannot build two instances.
     */
    public static synchronized RequestManager getInstance()
    {
        if (instance == null)
        {
            instance = new RequestManager();
        }
        return instance;
    }

    /**
     * Shared by every endpoint method: it builds the request, sends it before returning, and
     * returns the sent request. The reply reaches listener.onResponse;
     * PatientListResponseListener, for example, treats code 0 there as success.
     */
    private BaseRequest sendRequest(int method, String url, BaseRequestData data, BaseRequest.BaseResponseListener listener)
    {
        BaseRequest baseRequest = new BaseRequest(method, url, data, listener);
        baseRequest.sendRequest();
        return baseRequest;
    }

    /**
     * Method code 1; the request is already sent when it returns, and the outcome arrives only
     * through listener.
     */
    public BaseRequest addCollection(AddCollectionData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(1, "https://api.health-app.example/api/v1/collection/addToCollection", data, listener);
    }

    /**
     * Method code 1; the same add-then-listen pattern as addCollection.
     */
    public BaseRequest addCoupon(AddCouponData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(1, "https://api.health-app.example/api/v1/coupon/addCoupon", data, listener);
    }

    /**
     * Method code 1; deleteGroupMember is the removal counterpart on the same group path.
     */
    public BaseRequest addGroupMember(AddGroupMemberData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(1, "https://api.health-app.example/api/v1/group/addGroupMember", data, listener);
    }

    /**
     * Method code 1; rejectConsultApply sends the refusal for the same kind of apply.
     */
    public BaseRequest agreeConsultApply(AgreeConsultApplyData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(1, "https://api.health-app.example/api/v1/consult/agreeApply", data, listener);
    }

    /**
     * Method code 1; the new and old credentials travel inside ChangePassWDData.
     */
    public BaseRequest changePassword(ChangePassWDData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(1, "https://api.health-app.example/api/v1/account/changePasswd", data, listener);
    }

    /**
     * Method code 1; stopVisit takes the same ChangeVisitData type, and only the endpoint differs.
     */
    public BaseRequest startVisit(ChangeVisitData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(1, "https://api.health-app.example/api/v1/visit/start", data, listener);
    }

    /**
     * Uses method code 0, unlike sendSmsCode, which uses 1.
     */
    public BaseRequest checkSmsCode(CheckSMSCodeData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(0, "https://api.health-app.example/api/v1/sms/checkSMSCode", data, listener);
    }

    /**
     * Method code 1; getWithdrawalRecords reads the results of such confirmations.
     */
    public BaseRequest confirmWithdrawal(ConfirmWithdrawalData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(1, "https://api.health-app.example/api/v1/wallet/confirmWithdrawal", data, listener);
    }

    /**
     * Method code 1; the mirror of addGroupMember.
     */
    public BaseRequest deleteGroupMember(DelGroupMemberData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(1, "https://api.health-app.example/api/v1/group/deleteGroupMember", data, listener);
    }

    /**
     * Method code 1; getFollowList and getFollowerList read the resulting relations.
     */
    public BaseRequest followUser(DoFollowData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(1, "https://api.health-app.example/api/v1/relation/followUser", data, listener);
    }

    /**
     * Method code 1; any session handling happens in the listener, not here.
     */
    public BaseRequest login(DoLoginData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(1, "https://api.health-app.example/api/v1/account/login", data, listener);
    }

    /**
     * Method code 0. It takes GetCollectionListData and is distinct from getCollectionList and
     * getMyCollection, which use other data types and endpoints.
     */
    public BaseRequest getMyCollectionList(GetCollectionListData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(0, "https://api.health-app.example/api/v1/collection/getMyCollectionList", data, listener);
    }

    /**
     * Method code 0; a read with no side effects in this class.
     */
    public BaseRequest getConsole(GetConsoleData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(0, "https://api.health-app.example/api/v1/console/getConsole", data, listener);
    }

    /**
     * Method code 0; the apply list whose entries agreeConsultApply and rejectConsultApply act on.
     */
    public BaseRequest getConsultApplyList(GetConsultApplyData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(0, "https://api.health-app.example/api/v1/consult/getApplyList", data, listener);
    }

    /**
     * Method code 0; the parameter named comments is the request data, passed unchanged to
     * sendRequest.
     */
    public BaseRequest getConsultComments(GetConsultComments comments, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(0, "https://api.health-app.example/api/v1/doctor/getComments", comments, listener);
    }

    /**
     * Method code 0; reads one consult's description.
     */
    public BaseRequest getConsultDescription(GetConsultDescriptionData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(0, "https://api.health-app.example/api/v1/consult/getDescription", data, listener);
    }

    /**
     * Method code 0; reads the consult history list.
     */
    public BaseRequest getConsultHistory(GetConsultHistoryData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(0, "https://api.health-app.example/api/v1/consult/getHistoryList", data, listener);
    }

    /**
     * Method code 0; reads the current consult list.
     */
    public BaseRequest getConsultList(GetConsultListData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(0, "https://api.health-app.example/api/v1/consult/getConsultList", data, listener);
    }

    /**
     * Method code 0; addCoupon is the matching write call.
     */
    public BaseRequest getCoupons(GetCouponsData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(0, "https://api.health-app.example/api/v1/coupon/getCouponPackage", data, listener);
    }

    /**
     * Method code 0; reads the doctor's authentication info.
     */
    public BaseRequest getDoctorAuthInfo(GetDoctorAuthInfoData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(0, "https://api.health-app.example/api/v1/account/getDoctorAuthInfo", data, listener);
    }

    /**
     * Method code 0; reads expired applies, kept separate from getConsultApplyList.
     */
    public BaseRequest getExpiredApply(GetExpiredApplyData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(0, "https://api.health-app.example/api/v1/consult/getExpiredList", data, listener);
    }

    /**
     * Method code 0; reads blood records on the medical path.
     */
    public BaseRequest getFingerBloodRecord(GetFingerBloodRecordData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(0, "https://api.health-app.example/api/v1/medical/getBloodRecord", data, listener);
    }

    /**
     * Method code 0; reads pending group applications.
     */
    public BaseRequest getGroupApplyList(GetGroupApplyListData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(0, "https://api.health-app.example/api/v1/group/getGroupApplyList", data, listener);
    }

    /**
     * Method code 0; the batch form of getGroupInfo, fetching several groups in one request.
     */
    public BaseRequest getGroupInfoBatch(GetGroupInfoBatchData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(0, "https://api.health-app.example/api/v1/group/getGroupInfoBatch", data, listener);
    }

    /**
     * Method code 0; a single-group lookup.
     */
    public BaseRequest getGroupInfo(GetGroupInfoData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(0, "https://api.health-app.example/api/v1/group/getGroupInfo", data, listener);
    }

    /**
     * Method code 0; reads the group list.
     */
    public BaseRequest getGroupList(GetGroupListData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(0, "https://api.health-app.example/api/v1/group/getGroupList", data, listener);
    }

    /**
     * Method code 0; reads the members that addGroupMember and deleteGroupMember change.
     */
    public BaseRequest getGroupMemberList(GetGroupMemberListData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(0, "https://api.health-app.example/api/v1/group/getGroupMemberList", data, listener);
    }

    /**
     * Method code 0. The method name differs from its data type, GetHistoryTransactionData, and
     * getTradeHistory is a separate endpoint.
     */
    public BaseRequest getIncomeDetails(GetHistoryTransactionData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(0, "https://api.health-app.example/api/v1/wallet/getIncomeDetails", data, listener);
    }

    /**
     * Method code 0; sendHongbao is the matching write, with method code 1.
     */
    public BaseRequest getHongbao(GetHongbaoData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(0, "https://api.health-app.example/api/v1/red/getRedEnv", data, listener);
    }

    /**
     * Method code 0; lists the invites made through invitePatient.
     */
    public BaseRequest getInviteList(GetInviteListData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(0, "https://api.health-app.example/api/v1/invite/patientInviteList", data, listener);
    }

    /**
     * Method code 0; reads the medical record list.
     */
    public BaseRequest getMedicalRecordList(GetMedicalCaseRecordListData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(0, "https://api.health-app.example/api/v1/medical/getMedicalRecordList", data, listener);
    }

    /**
     * Method code 0; reads mixed medical records from a separate endpoint.
     */
    public BaseRequest getMedicalRecordMix(GetMedicalRecordMixData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(0, "https://api.health-app.example/api/v1/medical/getMedicalRecordMix", data, listener);
    }

    /**
     * Method code 0; reads the message list.
     */
    public BaseRequest getMessageList(GetMessageListData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(0, "https://api.health-app.example/api/v1/message/getMessageList", data, listener);
    }

    /**
     * Method code 0; not the same endpoint as getMyCollectionList.
     */
    public BaseRequest getMyCollection(GetMyCollectionData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(0, "https://api.health-app.example/api/v1/collection/getMyCollection", data, listener);
    }

    /**
     * Method code 0. PatientListResponseListener reads GetMyPatientListData.PatientListData
     * responses, the type paired with this call's data class.
     */
    public BaseRequest getMyPatientList(GetMyPatientListData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(0, "https://api.health-app.example/api/v1/relation/getMyPatientList", data, listener);
    }

    /**
     * Method code 0; reads personal tweets, while getTweet fetches a single one.
     */
    public BaseRequest getPersonalTweets(GetPersonalTweetsData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(0, "https://api.health-app.example/api/v1/tweet/getPersonalTweets", data, listener);
    }

    /**
     * Method code 0; reads the account's two-dimensional code data.
     */
    public BaseRequest getQcode(GetQcodeData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(0, "https://api.health-app.example/api/v1/account/get2dCodeSecret", data, listener);
    }

    /**
     * Method code 0; getDoctorArticles takes the same GetRecommendArticleData type on another
     * endpoint.
     */
    public BaseRequest getRecommendArticles(GetRecommendArticleData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(0, "https://api.health-app.example/api/v1/discover/getArticleList", data, listener);
    }

    /**
     * Method code 0. It takes GetSelectCollectionData, so it is not interchangeable with
     * getMyCollectionList.
     */
    public BaseRequest getCollectionList(GetSelectCollectionData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(0, "https://api.health-app.example/api/v1/collection/getCollectionList", data, listener);
    }

    /**
     * Method code 0; separate from getIncomeDetails.
     */
    public BaseRequest getTradeHistory(GetTradeHistoryData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(0, "https://api.health-app.example/api/v1/wallet/getTradeHistory", data, listener);
    }

    /**
     * Method code 0; the parameter named info is the request data.
     */
    public BaseRequest getTweet(GetTweetInfo info, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(0, "https://api.health-app.example/api/v1/tweet/getTweet", info, listener);
    }

    /**
     * Method code 0; the batch form of getUserInfo.
     */
    public BaseRequest getUserInfoBatch(GetUserInfoBatchData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(0, "https://api.health-app.example/api/v1/account/getUserInfoBatch", data, listener);
    }

    /**
     * Method code 0; a single-user lookup.
     */
    public BaseRequest getUserInfo(GetUserInfoData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(0, "https://api.health-app.example/api/v1/account/getUserInfo", data, listener);
    }

    /**
     * Uses method code 1, although getFollowList and getFollowerList take the same
     * GetUserInfoListData type with code 0.
     */
    public BaseRequest searchAccount(GetUserInfoListData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(1, "https://api.health-app.example/api/v1/search/searchAccount", data, listener);
    }

    /**
     * Method code 0; reads the wallet summary.
     */
    public BaseRequest getWalletInfo(GetWalletInfoData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(0, "https://api.health-app.example/api/v1/wallet/getWalletInfo", data, listener);
    }

    /**
     * Method code 0; reads withdrawal records.
     */
    public BaseRequest getWithdrawalRecords(GetWithdrawRecordData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(0, "https://api.health-app.example/api/v1/wallet/getWithdrawalRecords", data, listener);
    }

    /**
     * Method code 1; getInviteList reads the resulting invites.
     */
    public BaseRequest invitePatient(InvitePatientData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(1, "https://api.health-app.example/api/v1/invite/invitePatient", data, listener);
    }

    /**
     * Method code 0; checks collection status without changing it.
     */
    public BaseRequest isCollected(IsCollectedRequestData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(0, "https://api.health-app.example/api/v1/collection/isCollected", data, listener);
    }

    /**
     * Method code 1; joins a group.
     */
    public BaseRequest joinGroup(JointGroupData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(1, "https://api.health-app.example/api/v1/group/joinGroup", data, listener);
    }

    /**
     * Method code 1; changes existing collections, while addCollection creates one.
     */
    public BaseRequest manageCollection(ManageCollectionData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(1, "https://api.health-app.example/api/v1/collection/manageCollection", data, listener);
    }

    /**
     * Method code 1; this uses the same endpoint as updateAccountRemark, and only the data object
     * sent differs.
     */
    public BaseRequest openConsult(OpenConsultData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(1, "https://api.health-app.example/api/v1/account/updateUserInfo", data, listener);
    }

    /**
     * Method code 1; the counterpart of agreeConsultApply.
     */
    public BaseRequest rejectConsultApply(RefuseConsultApplyData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(1, "https://api.health-app.example/api/v1/consult/rejectApply", data, listener);
    }

    /**
     * Method code 1; sends the registration data.
     */
    public BaseRequest register(RegisterInfoData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(1, "https://api.health-app.example/api/v1/account/register", data, listener);
    }

    /**
     * Method code 1; getHongbao is the read counterpart.
     */
    public BaseRequest sendHongbao(SendHongbaoData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(1, "https://api.health-app.example/api/v1/red/handOutRedEnv", data, listener);
    }

    /**
     * Method code 1; checkSmsCode verifies the code it triggers.
     */
    public BaseRequest sendSmsCode(SendSMSData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(1, "https://api.health-app.example/api/v1/sms/sendSMSCode", data, listener);
    }

    /**
     * Method code 1; shares its endpoint with openConsult.
     */
    public BaseRequest updateAccountRemark(UpdateAccountRemarkData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(1, "https://api.health-app.example/api/v1/account/updateUserInfo", data, listener);
    }

    /**
     * Method code 1; the counterpart of startVisit with the same data type.
     */
    public BaseRequest stopVisit(ChangeVisitData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(1, "https://api.health-app.example/api/v1/visit/stop", data, listener);
    }

    /**
     * Method code 0; same data type as getRecommendArticles, different endpoint.
     */
    public BaseRequest getDoctorArticles(GetRecommendArticleData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(0, "https://api.health-app.example/api/v1/discover/doctor/getArticleList", data, listener);
    }

    /**
     * Method code 0; lists followed users, while getFollowerList lists followers.
     */
    public BaseRequest getFollowList(GetUserInfoListData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(0, "https://api.health-app.example/api/v1/relation/getFollowList", data, listener);
    }

    /**
     * Does nothing when no one is logged in. Otherwise AccountManager.logout2 runs first, so the
     * account is cleared even if the hint screen cannot be shown.
     */
    public void logout()
    {
        if (AccountManager.getInstance().isLoggedIn())
        {
            AccountManager.getInstance().logout2();
            try
            {
                // currentActivity is a static field that may change before the runnable runs, so
                // LogoutHintRunnable checks it again.
                if (BaseActivity.currentActivity != null) {
                    BaseActivity.currentActivity.runOnUiThread(new LogoutHintRunnable(this));
                }
            }
            catch (Exception err)
            {
                // Any exception from posting is printed and swallowed, so logout still returns
                // normally.
                err.printStackTrace();
            }
        }
    }

    /**
     * Method code 0; the reverse direction of getFollowList.
     */
    public BaseRequest getFollowerList(GetUserInfoListData data, BaseRequest.BaseResponseListener listener)
    {
        return sendRequest(0, "https://api.health-app.example/api/v1/relation/getFollowerList", data, listener);
    }
}
