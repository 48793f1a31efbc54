/*
 * Opens the system contact picker as soon as it is created. On the result, it returns the chosen
 * contact's display name and a phone number in the result intent, then closes with a slide-down
 * animation. Any other result code just closes it.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;

import com.calbevel.activity.BaseNetActivity;
import com.calbevel.doctor.R;

public class ContactPickerActivity extends BaseNetActivity {
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null && data.getData() != null) {
                Uri uri = data.getData();
                // Only the first row of the picked contact URI is read. Its _ID is used to find
                // the phone rows.
                Cursor contacts = managedQuery(uri, null, null, null, null);
                contacts.moveToFirst();
                String name = contacts.getString(contacts.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                String contactId = contacts.getString(contacts.getColumnIndex(ContactsContract.Contacts._ID));
                Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                // Stays empty when the contact has no phone rows, so the caller gets an empty
                // number rather than null.
                String phoneNum = "";
                // the last number of the contact wins
                while (phones.moveToNext()) {
                    phoneNum = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                phones.close();
                Intent intent = new Intent();
                intent.putExtra("intent.content.person.name", name);
                intent.putExtra("intent.content.person.number", phoneNum);
                setResult(RESULT_OK, intent);
            }
        }
        // Runs for every result, including cancel. The caller then gets the default cancelled
        // result.
        finish();
        overridePendingTransition(0, R.anim.anim_from_top_down);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        pageName = "ContactPickerActivity";
        super.onCreate(savedInstanceState);
        Intent contact = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // Request code 0 is not checked in onActivityResult.
        startActivityForResult(contact, 0);
        overridePendingTransition(R.anim.anim_from_bottom_up, R.anim.anim_no_anim);
    }
}
