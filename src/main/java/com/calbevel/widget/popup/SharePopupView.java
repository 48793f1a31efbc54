/*
 * Share sheet with group, doctor, patient and collect buttons, each reporting a fixed index of 0,
 * 1, 2 or 3 to the controller's callback. The constructor inflates the layout and can hide the
 * share_layout row and its gap. It sizes the window to full width and a fixed height, wires the
 * buttons in initViews, and then applies mode 0. setShareMode relabels the three share buttons
 * and, in modes 1 and 2, changes their icons. setCollectedState switches the collect button's
 * label and icon.
 */
package com.calbevel.widget.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevel.widget.StringIds;
import com.calbevel.widget.StyleIds;
import com.calbevel.widget.WidgetDimens;
import com.calbevel.widget.WidgetDrawableIds;
import com.calbevel.widget.WidgetLayoutIds;
import com.calbevel.widget.WidgetViewIds;

class SharePopupView extends ContentPopup {

    final SharePopupController controller;
    private View contentView;
    /**
     * Assigned in initViews, and both setShareMode and setCollectedState write through these
     * fields.
     */
    private TextView groupText;
    private TextView doctorText;
    private TextView patientText;
    private ImageView collectButton;
    private TextView collectText;

    public SharePopupView(SharePopupController controller, Context context, boolean showShare) {
        this.controller = controller;
        contentView = View.inflate(context, WidgetLayoutIds.share_popup_view, null);
        // false (a profile card, or a page that can't be collected) hides the collect row
        // (share_layout) and its gap, leaving the share row.
        if (!showShare) {
            // GONE makes the hidden views give up their space in the layout.
            contentView.findViewById(WidgetViewIds.share_layout).setVisibility(View.GONE);
            contentView.findViewById(WidgetViewIds.share_gap).setVisibility(View.GONE);
        }
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is a fixed dimension rather than wrapped content, so it stays the same
        // whether or not a row was hidden.
        setHeight(controller.context.getResources().getDimensionPixelSize(WidgetDimens.px310));
        setAnimationStyle(StyleIds.SelectorPopupAnim);
        // initViews must run before setShareMode, which writes into the text fields it assigns.
        initViews();
        setShareMode(0);
    }

    @Override
    public void refresh() {

    }

    public void setShareMode(int mode) {
        // Mode 1 gives the patient-position button the doctor icon and the doctor-position button
        // the patient icon. Click indices follow the view ids, so the patient-position button
        // still reports 2.
        if (1 == mode) {
            groupText.setText(StringIds.qun);
            doctorText.setText(StringIds.patient_fans);
            patientText.setText(StringIds.my_doctors);
            ImageView patientBtn = (ImageView)contentView.findViewById(WidgetViewIds.share_patient_btn);
            patientBtn.setImageResource(WidgetDrawableIds.share_doctor_btn);
            ImageView doctorBtn = (ImageView)contentView.findViewById(WidgetViewIds.share_doctor_btn);
            doctorBtn.setImageResource(WidgetDrawableIds.share_patient_btn);
        } else if (2 == mode) {
            // Mode 2 puts the group-share icon on the patient-position button and the patient icon
            // on the doctor-position button.
            groupText.setText(StringIds.qunchat);
            doctorText.setText(StringIds.fans);
            patientText.setText(StringIds.groupshare);
            ImageView patientBtn = (ImageView)contentView.findViewById(WidgetViewIds.share_patient_btn);
            patientBtn.setImageResource(WidgetDrawableIds.group_share_selector);
            ImageView doctorBtn = (ImageView)contentView.findViewById(WidgetViewIds.share_doctor_btn);
            doctorBtn.setImageResource(WidgetDrawableIds.share_patient_btn);
        } else {
            // Any other mode changes only the three labels, so the icons keep whatever the layout
            // or the last mode 1 or 2 call set.
            groupText.setText(StringIds.qun);
            doctorText.setText(StringIds.doctor_fans);
            patientText.setText(StringIds.my_patients);
        }
    }

    /**
     * true shows the uncollect label with the collect_article_btn icon, and false shows the
     * collect label with the uncollect_article_btn icon.
     */
    public void setCollectedState(boolean collected) {
        collectText.setText(collected ? StringIds.uncollect : StringIds.collect);
        collectButton.setImageResource(collected ? WidgetDrawableIds.collect_article_btn : WidgetDrawableIds.uncollect_article_btn);
    }

    public void initViews() {
        // Listeners are bound by view id, so each button's reported index stays fixed whatever
        // mode is applied.
        contentView.findViewById(WidgetViewIds.share_group_btn).setOnClickListener(new ShareGroupClickListener(this));
        groupText = (TextView)contentView.findViewById(WidgetViewIds.share_group_txt);
        contentView.findViewById(WidgetViewIds.share_doctor_btn).setOnClickListener(new ShareDoctorClickListener(this));
        doctorText = (TextView)contentView.findViewById(WidgetViewIds.share_doctor_txt);
        contentView.findViewById(WidgetViewIds.share_patient_btn).setOnClickListener(new SharePatientClickListener(this));
        patientText = (TextView)contentView.findViewById(WidgetViewIds.share_patient_txt);
        collectButton = (ImageView)contentView.findViewById(WidgetViewIds.share_collect_btn);
        collectButton.setOnClickListener(new ShareCollectClickListener(this));
        collectText = (TextView)contentView.findViewById(WidgetViewIds.share_collect_txt);
    }
}
