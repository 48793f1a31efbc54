/*
 * Plain holder with package-private fields that ChatAdapter writes and reads directly; besides
 * views it keeps only the adapter it belongs to.
 */
package com.calbevel.doctor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calbevel.widget.ChatBgLayout;
import com.calbevel.widget.SweetText;

/**
 * Caches the views of one chat_item_view row for ChatAdapter: the left, right, notice and
 * evaluation parts that findViews looks up once per inflated row.
 */
class ViewHolder {
    View chatItemBody;
    TextView notification;
    TextView leftMessageType;
    TextView rightMessageType;
    /**
     * Most views come in left and right pairs with matching names, so adding a view to one side
     * means checking whether its twin exists.
     */
    ViewGroup leftLayout;
    ViewGroup rightLayout;
    ImageView leftHead;
    ImageView rightHead;
    SweetText leftTxt;
    SweetText rightTxt;
    ChatBgLayout leftMsgBody;
    ChatBgLayout rightMsgBody;
    /**
     * The title, name and doctor info views exist only on the left side.
     */
    View leftTitle;
    View leftTitleHolder;
    TextView leftName;
    View leftDocInfo;
    TextView leftDocTitle;
    TextView timeTxt;
    View leftAudio;
    TextView leftAudioTxt;
    View rightAudio;
    TextView rightAudioTxt;
    /**
     * rightHint and its loading spinner have no left counterpart.
     */
    ImageView rightHint;
    ProgressBar rightHintLoading;
    ImageView leftAudioIcon;
    ImageView rightAudioIcon;
    /**
     * Only the left side has an unread marker for voice messages.
     */
    ImageView leftVoiceUnreadIcon;
    View leftHongbao;
    View rightHongbao;
    View leftAccountCard;
    ImageView leftAccountHeader;
    /**
     * Each account card holds both a doctor block and an organisation block under separate
     * container views.
     */
    View leftAccountDocInfo;
    TextView leftAccountPatientName;
    TextView leftAccountDocName;
    TextView leftAccountDocContract;
    TextView leftAccountDocBrief;
    TextView leftAccountDocTitle;
    View leftAccountOrgInfo;
    TextView leftAccountOrgName;
    TextView leftAccountOrgBrief;
    View rightAccountCard;
    ImageView rightAccountHeader;
    View rightAccountDocInfo;
    TextView rightAccountPatientName;
    TextView rightAccountDocName;
    TextView rightAccountDocContract;
    TextView rightAccountDocBrief;
    TextView rightAccountDocTitle;
    View rightAccountOrgInfo;
    TextView rightAccountOrgName;
    TextView rightAccountOrgBrief;
    ImageView leftShareArticleImage;
    ImageView rightShareArticleImage;
    TextView leftShareArticleTitle;
    TextView rightShareArticleTitle;
    TextView leftShareArticleBrief;
    TextView rightShareArticleBrief;
    View leftShareArticle;
    View rightShareArticle;
    View rightShareDiet;
    ImageView rightShareDietImage;
    TextView rightShareDietMeal;
    TextView rightShareDietHeatLabel;
    TextView rightShareDietHeat;
    TextView rightShareDietWord;
    TextView rightShareDietTime;
    View leftShareDiet;
    ImageView leftShareDietImage;
    TextView leftShareDietMeal;
    TextView leftShareDietHeatLabel;
    TextView leftShareDietHeat;
    TextView leftShareDietWord;
    TextView leftShareDietTime;
    View evaluateLayout;
    TextView evaluateGradeWord;
    TextView evaluateCloseHint;
    /**
     * The five stars are separate ImageViews with no array, so any code that touches them names
     * each one.
     */
    ImageView evaluateStar1;
    ImageView evaluateStar2;
    ImageView evaluateStar3;
    ImageView evaluateStar4;
    ImageView evaluateStar5;
    /**
     * leftDocV is an ImageView, while the account-card V marks on both sides are plain Views.
     */
    ImageView leftDocV;
    View leftAccountDocV;
    View rightAccountDocV;

    /**
     * Set once in the constructor and never reassigned.
     */
    final ChatAdapter adapter;

    ViewHolder(ChatAdapter adapter) {
        this.adapter = adapter;
    }
}
