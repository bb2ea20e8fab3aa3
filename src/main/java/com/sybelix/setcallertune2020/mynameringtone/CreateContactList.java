/*
 * Shows every contact by display name in A to Z order and writes the ringtone uri passed in as the
 * custom ringtone of the contact tapped, then closes. The contacts cursor feeds a
 * SimpleCursorAdapter directly. On a tap the name is read from that cursor and the contact id
 * comes from the list's own id argument.
 */
package com.sybelix.setcallertune2020.mynameringtone;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.sybelix.setcallertune2020.R;

import ad.display.AdActivity;

/**
 * Lists the contacts; the one tapped gets the ringtone in "mp3Uri" as its own.
 */
public class CreateContactList extends AdActivity {

    public ListView listView;
    public SimpleCursorAdapter adapter;
    public String ringtoneUri;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_ringtonelist);
        loadBannerAd(findViewById(R.id.rel_banner));
        ((TextView) findViewById(R.id.toolbar_title)).setText("Choose Contact");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Stored as text, as is. RingtoneMakerTest expects a media row's content uri to come back
        // from the contact.
        ringtoneUri = getIntent().getStringExtra("mp3Uri");

        // _ID is projected because a cursor adapter needs that column, and the id passed to
        // onItemClick is taken from it.
        Cursor cursor = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME},
                null, null, ContactsContract.Contacts.DISPLAY_NAME + " ASC");
        adapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, cursor,
                new String[]{ContactsContract.Contacts.DISPLAY_NAME}, new int[]{android.R.id.text1}, 0);
        listView = findViewById(R.id.listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem moves the adapter's cursor to this position and returns it, so the name
                // read next belongs to the tapped row.
                Cursor contact = (Cursor) adapter.getItem(position);
                String name = contact.getString(contact.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
                ContentValues values = new ContentValues();
                values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, ringtoneUri);
                // The list's row id is appended to the contacts uri, so only that one contact's
                // row is updated.
                getContentResolver().update(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id), values, null, null);
                Toast.makeText(CreateContactList.this, "Ringtone set for " + name, Toast.LENGTH_SHORT).show();
                // Finishing returns to the screen that opened the picker, which is MyRingtoneList
                // in the tests.
                finish();
            }
        });
    }
}
