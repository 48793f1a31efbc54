/*
 * Checks the request layer against the server started in setUp, using the app's own classes. A
 * login fills the session, and cursor paging over patient 200001's blood pressure records returns
 * two records and then one. A request carrying an unknown skey then ends the login. page sends one
 * request through SMTApplication and waits until either callback has stored a result.
 */
package com.calbevel.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.calbevel.doctor.AppRun;
import com.calbevel.doctor.SMTApplication;
import com.calbevel.doctor.activity.LogoutHintActivity;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.data.GetUserInfoData;
import com.calbevel.net.request.BaseGetRequest;
import com.calbevel.net.request.GetBloodPressureRecordsRequest;
import com.calbevel.net.result.BloodPressureRecordsResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The envelope and session rules every job rests on, through the app's own request classes. */
@RunWith(RobolectricTestRunner.class)
public class ServerContractTest {

	@Before
	public void setUp() {
		AppRun.startServer();
	}

	@Test
	public void successLostSessionAndCursorPaging() {
		// Success: the login envelope is parsed by the app's own classes into the session.
		AppRun.login("13800000001", "123456");
		assertEquals(100001, AccountManager.getInstance().getUid());

		// The second query carries the last record's record_time and record_id and a final 1
		// instead of 0, so it continues after that record; the two pages together hold three
		// records.
		BloodPressureRecordsResult first = page(new BaseGetRequest.Query(1, 0, "0", 2, 0));
		assertEquals(2, first.record_list.length);
		assertTrue(first.hasMore());
		BloodPressureRecordsResult.Record last = first.record_list[1];
		BloodPressureRecordsResult rest = page(new BaseGetRequest.Query(1, last.record_time, last.record_id, 2, 1));
		assertEquals(1, rest.record_list.length);
		assertFalse(rest.hasMore());
		// Records come newest first, so the continuation is older than the cursor record.
		assertTrue(rest.record_list[0].record_time < last.record_time);

		// A session the server no longer knows (errcode 103) ends the login and shows the hint.
		AccountManager.getInstance().setSkey("expired");
		GetUserInfoData info = new GetUserInfoData();
		info.to_uid = "100001";
		// The callback is empty because the check is the logout hint screen and the logged-out
		// session, not the reply.
		RequestManager.getInstance().getUserInfo(info, (request, errno, error, response) -> { });
		AppRun.next(LogoutHintActivity.class);
		assertFalse(AccountManager.getInstance().isLoggedIn());
	}

	private BloodPressureRecordsResult page(BaseGetRequest.Query query) {
		query.to_uid = "200001";
		GetBloodPressureRecordsRequest request = new GetBloodPressureRecordsRequest();
		request.query = query;
		// A one-element array lets the anonymous listener store the outcome. An error is stored as
		// "code message" text, so the assertion below fails with that text as its message.
		Object[] result = new Object[1];
		SMTApplication.getInstance().sendRequest(request, new ResponseListener<BloodPressureRecordsResult>() {
			@Override
			public void onSuccess(BloodPressureRecordsResult data) {
				result[0] = data;
			}

			@Override
			public void onError(int code, String message) {
				result[0] = code + " " + message;
			}
		});
		AppRun.waitUntil("a page", () -> result[0] != null);
		assertTrue(String.valueOf(result[0]), result[0] instanceof BloodPressureRecordsResult);
		return (BloodPressureRecordsResult) result[0];
	}
}
