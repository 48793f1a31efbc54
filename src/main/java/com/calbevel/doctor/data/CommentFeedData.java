/*
 * Holds one comment on a feed item in public fields. The constructor takes the comment source
 * fourth and the feed text fifth, which is not the order the fields are declared in.
 */
package com.calbevel.doctor.data;

public class CommentFeedData {
	public String mUserName;
	public String mCommentMsg;
	public String mCommentTime;
	public String mFeedMsg;
	public String mCommentFrom;
	public int mFeedType;

	public CommentFeedData(String userName, String commentMsg, String commentTime, String commentFrom, String strFeedData, int feedType) {
		mUserName = userName;
		mCommentMsg = commentMsg;
		mCommentTime = commentTime;
		mCommentFrom = commentFrom;
		mFeedMsg = strFeedData;
		mFeedType = feedType;
	}
}
