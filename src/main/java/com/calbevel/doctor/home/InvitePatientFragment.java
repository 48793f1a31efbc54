/*
 * Screen for inviting a patient by phone number and name. onCreateView inflates the layout, and
 * bindViews wires the add button, the keyboard action on the name field, the contact picker button
 * and PhoneTextWatcher, which enables the add button by phone length. invitePatient hides the
 * keyboard and sends both inputs through RequestManager, and ResponseToUiListener handles the
 * reply. A contact picked elsewhere arrives in onActivityResult. That method stores the cleaned
 * name and number in personName and phoneNumber, so the watcher can keep the name field in step
 * with the phone field.
 */
package com.calbevel.doctor.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.data.InvitePatientData;
import com.calbevel.doctor.util.Util;
import com.calbevel.fragment.TrackedFragment;
import com.calbevel.net.request.GetDoctorReminder;
import com.calbevel.widget.popup.LoadingPopup;
import com.calbevel.widget.popup.SingleConfirmPopup;
import com.calbevel.widget.util.CardNumberUtils;

/**
 * 添加患者
 */
public class InvitePatientFragment extends TrackedFragment {

	EditText nameInput;

	EditText phoneInput;

	/**
	 * Number and name of the last picked contact. Both are reset to null on each picker result and
	 * read by PhoneTextWatcher.
	 */
	String phoneNumber;

	String personName;

	/**
	 * PhoneTextWatcher enables it only while the phone field holds 11 or more characters.
	 */
	View addButton;
    private LoadingPopup popup ;
    private LinearLayout rootLayout;
    private SingleConfirmPopup hasInvitedDialog;

    private ImageView contactButton;
    private InputMethodManager inputMethodManager;
	/**
	 * Created together with the fragment so that bindViews can attach it to the phone field.
	 */
	private TextWatcher phoneWatcher = new PhoneTextWatcher(this);

	/**
	 * The layout is inflated with no parent. The input method service is kept so invitePatient can
	 * hide the keyboard later.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		pageName = "HomeTabAddPatientFragment";

        rootLayout = (LinearLayout) inflater.inflate(R.layout.fragment_home_tab_add, null);
        bindViews();
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        return rootLayout;
	}

    /**
     * 显示邀请信息
     */

    void showInviteResult(boolean success, String errorMessage) {
        // The popup is created once and reused for every later result.
        if (popup == null) {
            popup = new LoadingPopup(getActivity());
        }
        if (success) {
            popup.showMessage(getResources().getString(R.string.invite_patient_success),
                    R.drawable.icon_popup_success);
        } else {
            // If the server message is empty, the generic failure string is shown instead.
            popup.showMessage(Util.isEmpty(errorMessage) ? getResources().getString(
                    R.string.invite_patient_fail) : errorMessage, R.drawable.icon_popup_error);
        }
        popup.showDelayed(Gravity.CENTER , 2000);

    }

    /**
     * 绑定控件
     */

    private void bindViews() {
        // Must run after rootLayout is inflated, because every view is looked up inside it.
        addButton = rootLayout.findViewById(R.id.add_btn);
        addButton.setOnClickListener(new InvitePatientClickListener(this));
        phoneInput = (EditText) rootLayout.findViewById(R.id.add_cell_phone);
        phoneInput.addTextChangedListener(phoneWatcher);
        nameInput = (EditText) rootLayout.findViewById(R.id.add_patient_name);
        nameInput.setOnEditorActionListener(new InviteEditorActionListener(this));
        contactButton = (ImageView) rootLayout.findViewById(R.id.pick_contact_person);
        contactButton.setOnClickListener(new ContactPickerClickListener(this));
    }

    /**
     * 显示已邀请提示
     */

    final void showAlreadyInvitedDialog() {
        // A new popup is built on each call and replaces the stored reference.
        hasInvitedDialog = new SingleConfirmPopup(getActivity(), null, getString(R.string.invite_patient_hasinvited_hint),
                getString(R.string.all_right));
        hasInvitedDialog.show();
	}

	public void invitePatient() {
        // Only the keyboard of the focused field is hidden. The texts are sent as typed, with null
        // and 0 for the other InvitePatientData arguments.
        if (phoneInput.hasFocus()) {
            inputMethodManager.hideSoftInputFromWindow(phoneInput.getWindowToken(), 0);
        } else if (nameInput.hasFocus()) {
            inputMethodManager.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
        }
        RequestManager.getInstance().invitePatient(
                new InvitePatientData(phoneInput.getText().toString(),
                        nameInput.getText().toString(), null, 0), new ResponseToUiListener(this));
	}

    /**
     * Sends a doctor-reminder request and marks AccountManager as refreshing. Clearing the phone
     * field then fires PhoneTextWatcher, which disables the add button.
     */
    public void resetInputs() {
        GetDoctorReminder reminderRequest = new GetDoctorReminder();
        forwardRequest(reminderRequest, new DoctorReminderListener(this));
        AccountManager.getInstance().setRefreshing(true);
        phoneInput.setText("");
        nameInput.setText("");
		
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 is handled. The stored picks are cleared
        // first, so a missing extra leaves null instead of an old value.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
			personName = null;
			phoneNumber = null;
            if (data.hasExtra("intent.content.person.name")) {
                personName = data.getStringExtra("intent.content.person.name");
                if (!Util.isEmpty(personName)) {
                    personName = CardNumberUtils.removeSpaces(personName);
                }
			}
            if (data.hasExtra("intent.content.person.number")) {
                phoneNumber = data.getStringExtra("intent.content.person.number");
                if (!Util.isEmpty(phoneNumber)) {
                    phoneNumber = CardNumberUtils.removeSpaces(phoneNumber);
                    // Keeps the last 11 characters of a longer cleaned number. For example, a
                    // 13-character number loses its first two characters.
                    if (phoneNumber.length() > 11) {
                        phoneNumber = phoneNumber.substring(phoneNumber.length() - 11);
                    }
				}
			}
            // Setting the phone text fires PhoneTextWatcher, which may already restore personName
            // into the name field. The name is then set here again.
            if (phoneInput != null && phoneNumber != null) {
				phoneInput.setText(phoneNumber);
                Util.anchorEditText(phoneInput);
            }
            if (nameInput != null && personName != null) {
				nameInput.setText(personName);
                Util.anchorEditText(nameInput);
			}
		}
	}
}
