/*
 * Lets the user edit one piece of text passed in by the caller and returns the edited text as an
 * activity result. start() puts the text and a type into the intent and launches this screen for a
 * result with the caller's request code. onCreate reads them back, fills the EditText, moves the
 * cursor to the end, and picks the title and hint from the type. returnResult puts the current
 * text under the same "intent.text" key, sets RESULT_OK and finishes, so the caller reads the
 * result with getText.
 */
package com.calbevel.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.calbevel.activity.BaseNetActivity;
import com.calbevel.doctor.R;
import com.calbevel.widget.CommonTitle;
import com.calbevel.widget.popup.ConfirmPopupFactory;

public class EditTextActivity extends BaseNetActivity {
    String text;

    EditText editText;
    ConfirmPopupFactory popup;

    private int type;
    private CommonTitle title;

    /**
     * The key is the same for the launch intent and the result intent, so this works for both.
     */
    public static String getText(Intent intent) {
        return intent.getStringExtra("intent.text");
    }

    public static void start(Activity activity, int code, int type, String text) {
        Intent intent = new Intent(activity, EditTextActivity.class);
        intent.putExtra("intent.text", text);
        intent.putExtra("intent.type", type);
        activity.startActivityForResult(intent, code);
    }

    /**
     * A selection index equal to the length puts the cursor after the last character, so for "abc"
     * it is 3.
     */
    private static void moveCursorToEnd(EditText edit) {
        String text = edit.getText().toString();
        edit.setSelection(text.length());
    }

    final void returnResult() {
        Intent data = new Intent();
        data.putExtra("intent.text", editText.getText().toString());
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place when the base onCreate runs.
        pageName = "EditDoctorRecordActivity";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_text);
        Intent intent = getIntent();
        type = intent.getIntExtra("intent.type", 0);
        text = EditTextActivity.getText(intent);
        title = (CommonTitle) findViewById(R.id.title);

        title.setRightClickListener(new EditTextSaveClickListener(this));
        title.setLeftClickListener(new EditTextBackClickListener(this));
        editText = (EditText) findViewById(R.id.edit_text);
        editText.setText(text);
        moveCursorToEnd(editText);
        // getIntExtra defaults to 0, so a missing type also gets the diagnosis title and hint, and
        // every non-zero type gets the description ones.
        if (type == 0) {
            title.setCenterText(R.string.diagnose);
            editText.setHint(R.string.type_diagnose);
        } else {
            title.setCenterText(R.string.description);
            editText.setHint(R.string.type_description);
        }
    }
}
