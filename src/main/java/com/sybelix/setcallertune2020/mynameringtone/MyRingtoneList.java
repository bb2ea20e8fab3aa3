/*
 * Lists the audio files in the media store whose path contains NameRingtone, newest first, and
 * lets the user play, delete, share, rename, set as default ringtone or assign to a contact each
 * one. onCreate queries the media store into a managed cursor bound to the list. Each row's
 * options button opens a context menu whose item ids are dispatched in onContextItemSelected. That
 * handler first moves the adapter cursor to the chosen row, and every action then reads columns
 * from that shared cursor position, so getSelectedUri and the case bodies depend on that move
 * coming first. Renaming moves the file on disk and rewrites its media store rows through
 * RenameDialog.
 */
package com.sybelix.setcallertune2020.mynameringtone;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.sybelix.setcallertune2020.BackPressHandler;
import com.sybelix.setcallertune2020.R;

import ad.display.AdActivity;
import ad.display.AdPreferences;
import app.ui.dialog.CancelClickListener;
import app.ui.dialog.DeleteFileClickListener;
import app.ui.dialog.SelectAllOnFocusListener;
import app.util.CursorUtils;

import java.io.File;
import java.lang.reflect.Method;

public class MyRingtoneList extends AdActivity {

    public ListView listView;
    public SimpleCursorAdapter adapter;
    /**
     * The media store cursor behind adapter, handed to the activity through startManagingCursor in
     * onCreate.
     */
    public Cursor cursor;
    /**
     * Set by findAudioUri and read by the Share action right after it; it starts as null and keeps
     * its previous value when a lookup finds no row.
     */
    public Uri matchedUri = null;
    public ImageView backButton;


    /**
     * Runs from the view binder each time a row icon is bound; because the binder then returns
     * true, the icon keeps its layout content and no _ID is written into it.
     */
    public void onIconClick() {
    }

    /**
     * Looks up audio rows whose DATA contains mp3Path anywhere, ordered by _ID descending, and
     * steps through every row, overwriting matchedUri each time. After the loop matchedUri
     * therefore points at the last row, the lowest _ID among the matches: with matches of ids 40
     * and 12 it ends on id 12. A path such as /sdcard/NameRingtone/a.mp3 becomes the pattern
     * %/sdcard/NameRingtone/a.mp3%. Any exception, including one from a null cursor, is printed
     * and leaves matchedUri unchanged.
     */
    public void findAudioUri(String mp3Path) {
        try {
            Cursor cursor = managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Audio.Media.DATA, MediaStore.Audio.Media._ID}, MediaStore.Audio.Media.DATA + "  like ?", new String[]{"%" + mp3Path + "%"}, " " + MediaStore.Audio.Media._ID + " DESC");
            int count = cursor.getCount();
            if (count > 0) {
                cursor.moveToFirst();
                for (int i = 0; i < count; i++) {
                    // Each pass replaces the previous match, so only the final row's URI survives
                    // the loop.
                    matchedUri = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, CursorUtils.getIdString(cursor));
                    // get Uri media file
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens CreateContactList with the selected row's content URI as the string extra mp3Uri. It
     * relies on the adapter cursor already sitting on the chosen row, as onContextItemSelected
     * arranges. It returns true even when starting the activity fails; that failure is only
     * logged.
     */
    public final boolean assignToContact() {
        try {
            Intent myIntent = new Intent(getApplicationContext(), CreateContactList.class);
            myIntent.putExtra("mp3Uri", getSelectedUri().toString());
            startActivity(myIntent);
        } catch (Exception e) {
            Log.e("RintonrMaker", "Couldn't open Choose Contact window");
        }
        return true;
    }

    /**
     * Reads the _ID at the adapter cursor's current position, which onContextItemSelected moves to
     * the row whose menu was opened. The returned URI is built on the external audio collection.
     */
    public final Uri getSelectedUri() {
        Cursor item = adapter.getCursor();
        // getColumnIndex gives -1 for a missing column; the projection built in onCreate includes
        // _ID, so the lookup finds it.
        long id = item
                .getLong(item
                        .getColumnIndex(MediaStore.Audio.Media._ID));
        Uri uri = ContentUris.withAppendedId(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
        return uri;
    }

    @Override
    public void onBackPressed() {
        finish();
        BackPressHandler.handle(this);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // getItem moves the adapter cursor to the row whose menu this is, for the actions below.
        adapter.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
        // Delete, Share, Rename, Set as Default Ringtone and Assign to Contact are added in
        // onCreateContextMenu with ids 5, 8, 9, 6 and 7, which these cases match. Any id without a
        // case goes to the superclass.
        switch (item.getItemId()) {

            case 4:
                Cursor cursor_path = adapter.getCursor();
                String pathName = cursor_path
                        .getString(cursor_path
                                .getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                Log.e("", "File Path" + pathName);
                String artist = cursor_path
                        .getString(cursor_path
                                .getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                Log.e("", "artist" + artist);
                return true;
            case 5:
                Cursor cursorToDelete = adapter.getCursor();

                String deleteartist = cursorToDelete
                        .getString(cursorToDelete
                                .getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                int deleteisRing = cursorToDelete
                        .getInt(cursorToDelete
                                .getColumnIndexOrThrow(MediaStore.Audio.Media.IS_RINGTONE));

                // Only confirmation is asked here; when Delete is pressed, the removal runs in
                // DeleteFileClickListener, which is handed this activity. Tapping outside the
                // dialog or pressing Back dismisses it, as setCancelable(true) allows.
                new AlertDialog.Builder(this)
                        .setTitle("Delete Ringtone")
                        .setMessage("Are you sure?")
                        .setPositiveButton("Delete", new DeleteFileClickListener(this))
                        .setNegativeButton("Cancel", new CancelClickListener(this))
                        .setCancelable(true)
                        .show();

                return true;
            case 6:
                Cursor setRingtone = adapter.getCursor();

                // Changing the system default ringtone needs write-settings permission on newer
                // platforms.
                try {
                    // Any exception from building the URI or writing the setting is caught, so the
                    // user sees the second toast instead of a crash.
                    Uri uri = getSelectedUri();
                    RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_RINGTONE, uri);
                    Toast.makeText(getApplicationContext(), "Changed default ringtone", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Default ringtone not changed", Toast.LENGTH_SHORT).show();
                }

                return true;
            case 7:
                assignToContact();
                return true;
            case 8:
                Cursor cursor = adapter.getCursor();
                String path = cursor
                        .getString(cursor
                                .getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));

                String log = "";
                Log.e(log, "File Path :" + path);

                try {
                    // The share URI comes from a second media store lookup by path, not from this
                    // row's _ID. matchedUri is filled as a side effect before the intent reads it.
                    // If the lookup finds nothing, the intent carries whatever matchedUri held
                    // before, which may be null.
                    findAudioUri(path);
                    Intent share = new Intent(android.content.Intent.ACTION_SEND);
                    share.setType("audio/*");
                    share.putExtra(android.content.Intent.EXTRA_STREAM, matchedUri);
                    // Errors while building or starting the chooser are swallowed, so a failed
                    // share shows nothing to the user.
                    startActivity(Intent.createChooser(share, "Share File"));
                } catch (Exception e) {
                }
                return true;
            case 9:
                // getting path of selected file
                Cursor cursor_rename = adapter.getCursor();
                String path_rename = cursor_rename
                        .getString(cursor_rename
                                .getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));

                String tit_rename = cursor_rename
                        .getString(cursor_rename
                                .getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));

                String log_rename = "";

                Log.e(log_rename, "File Path :" + path_rename);
                Log.e(log_rename, "File name :" + tit_rename);

                getResources();

                // The dialog gets the media TITLE as the starting name and the DATA path as the
                // file to move.
                RenameDialog alert = new RenameDialog(this, tit_rename, path_rename);
                alert.show();

                Log.e(log_rename, "Click Here  Rename::");

                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_ringtonelist);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        AdPreferences.getInstance(this).setUserInSplashStart(false);
        RelativeLayout relBanner = findViewById(R.id.rel_banner);
        loadBannerAd(relBanner);

        TextView txttitle = findViewById(R.id.toolbar_title);
        txttitle.setText("My Album");

        listView = findViewById(R.id.listview);

        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });

        // Only rows whose file path contains NameRingtone are listed, newest DATE_ADDED first. The
        // projection must keep every column that the adapter and the menu actions read, because
        // getColumnIndexOrThrow throws on a missing one.
        Uri base = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

        String[] projection = {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.DATE_ADDED,
                MediaStore.Audio.Media.IS_RINGTONE,
                MediaStore.Audio.Media.IS_ALARM,
                MediaStore.Audio.Media.IS_NOTIFICATION,
                MediaStore.Audio.Media.IS_MUSIC
        };
        String where = MediaStore.Audio.Media.DATA + " like ? ";
        String[] whereVal = {"%NameRingtone%"};
        String orderby = MediaStore.Audio.Media.DATE_ADDED + " DESC";


        cursor = getContentResolver().query(base, projection, where, whereVal, orderby);
        startManagingCursor(cursor);


        // ARTIST, ALBUM and TITLE all map to row_title; SimpleCursorAdapter binds the pairs in
        // array order, so TITLE, set last, is the text that shows. The two _ID entries exist so
        // that the view binder below is called for row_icon and row_options_button.
        adapter = new SimpleCursorAdapter(getApplicationContext(), R.layout.row_select_audio, cursor, new String[]{MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media._ID, MediaStore.Audio.Media._ID}, new int[]{R.id.row_title, R.id.row_title, R.id.row_title, R.id.row_icon, R.id.row_options_button}) {
            public View getView(int position, View convertView, ViewGroup parent) {
                return super.getView(position, convertView, parent);
            }
        };

        listView.setDivider(null);
        listView.setAdapter(adapter);
        listView.setItemsCanFocus(true); // for button focus
        listView.setOnItemClickListener(new listviewItemClickListener());
        adapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                // Returning true tells SimpleCursorAdapter the view is handled, so the _ID value
                // is never written into the button or the icon. Returning false lets the default
                // text binding run for row_title.
                if (view.getId() == R.id.row_options_button) {
                    // A fresh click listener is set each time a row is bound or recycled; it opens
                    // the context menu that onCreateContextMenu builds.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.e("", "==Click on open view");
                            openContextMenu(v);
                        }
                    });
                    return true;
                }
                if (view.getId() == R.id.row_icon) {
                    onIconClick();
                    return true;
                }
                return false;
            }
        });

        // Long presses on rows open the context menu and supply the AdapterContextMenuInfo with
        // the row position, which both context menu methods cast menuInfo to.
        registerForContextMenu(listView);

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        {
            // The header title comes from the row whose menu is opened.
            Cursor cursor1 = (Cursor) adapter.getItem(((AdapterView.AdapterContextMenuInfo) menuInfo).position);
            String title = cursor1.getString(cursor1.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
            View titleView = this.getLayoutInflater().inflate(R.layout.popup_title, null);
            TextView txtDisplayTitle = titleView.findViewById(R.id.txt_display_title);
            txtDisplayTitle.setText(title);
            menu.setHeaderView(titleView);
            menu.add(0, 5, 0, "Delete");
            menu.add(0, 8, 0, "Share");
            menu.add(0, 9, 0, "Rename");
            menu.add(0, 6, 0, "Set as Default Ringtone");
            menu.add(0, 7, 0, "Assign to Contact");

        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Tapping a row starts Player2 with that row's file path as the audiourl extra. Any failure
     * while reading the row or starting the player is ignored, so nothing happens on screen.
     */
    class listviewItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            Log.e("", "position " + position);
            try {
                Cursor cursor = (Cursor) adapter.getItem(position);
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                Log.e("", "Position" + position);
                Log.e("", "Path" + path);
                final Intent player = new Intent(MyRingtoneList.this, Player2.class);

                player.putExtra("audiourl", path);
                startActivity(player);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Lets the user pick a new name for a file, moves the file into the NameRingtone folder at the
     * root of external storage with its old extension kept, and then replaces its media store row.
     */
    public class RenameDialog extends Dialog {

        public EditText filenameField;
        public String filePath;

        /**
         * mfileName fills the text field, and mfilepath is kept as the source path of the move.
         */
        public RenameDialog(Context context, String mfileName, String mfilepath) {
            super(context);
            filePath = mfilepath;
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_file_rename);
            TextView txtDisplayTitle = findViewById(R.id.txt_display_title);
            txtDisplayTitle.setText("Rename :");

            filenameField = findViewById(R.id.filename);

            filenameField.setText(mfileName);
            filenameField.setOnFocusChangeListener(new SelectAllOnFocusListener(this, MyRingtoneList.this));
            findViewById(R.id.save).setOnClickListener(saveListener);
            findViewById(R.id.cancel).setOnClickListener(cancelListener);
        }

        public View.OnClickListener saveListener = new View.OnClickListener() {

            public void onClick(View v) {
                Log.e("", "Top file name " + filenameField.getText().toString());
                // A blank or whitespace-only name shows a notice; the final dismiss below still
                // closes the rename dialog, so the user has to reopen it from the menu.
                if (filenameField.getText().toString().trim().isEmpty()) {
                    Log.e("", "==Select 1");
                    AlertDialog.Builder builder = new AlertDialog.Builder(MyRingtoneList.this);

                    builder.setMessage("Enter File name !")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            })
                            .setCancelable(false).show();

                } else {
                    Log.e("", "==Select 2");


                    String destPath = "";
                    String orgPath = "";
                    orgPath = filePath;
                    Log.e("", "File name :" + orgPath);
                    // The extension is the text after the last dot of the full path. For
                    // /storage/emulated/0/NameRingtone/song.mp3 and the name tune, destPath
                    // becomes the external root plus /NameRingtone/tune.mp3. The destination
                    // folder is always NameRingtone under the external storage root, wherever the
                    // source file lived.
                    String[] parts = orgPath.split("\\.");
                    String externalPath = Environment.getExternalStorageDirectory().toString() + "/NameRingtone";
                    File newDir = new File(externalPath);
                    destPath = newDir + "/" + filenameField.getText().toString() + "." + parts[parts.length - 1];

                    File from = new File(orgPath);
                    File to = new File(destPath);

                    // An existing target is never overwritten; the user gets a notice instead, and
                    // no file or row changes.
                    if (!to.exists()) {

                        // A failed move leaves the file and its media row as they were.
                        if (!from.renameTo(to)) {
                            dismiss();
                            return;
                        }

                        //------------------This is Add File to Gallery. --------------------
                        int indexOfLastSlash = destPath.lastIndexOf("/");
                        String fileNameWithExtension = destPath.substring(indexOfLastSlash + 1);
                        String fileNameWithoutExtension = fileNameWithExtension.substring(0, fileNameWithExtension.lastIndexOf("."));
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.MediaColumns.DATA, (destPath));
                        values.put(MediaStore.MediaColumns.TITLE, fileNameWithoutExtension);
                        values.put(MediaStore.MediaColumns.SIZE, to.length());
                        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                        values.put(MediaStore.Audio.Media.ARTIST, getResources().getString(R.string.app_name));
                        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                        values.put(MediaStore.Audio.Media.IS_ALARM, false);
                        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                        // Any stale row for the destination path is deleted before the insert, so
                        // the new file ends up with a single media row. The scan broadcast
                        // follows, and the source path's row is removed last, once the file has
                        // already moved.
                        Uri uri = MediaStore.Audio.Media.getContentUriForPath((destPath));
                        Log.e("", "=====Enter ====" + uri);
                        getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{destPath});
                        MyRingtoneList.this.getApplicationContext().getContentResolver().insert(uri, values);

                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(destPath))));
                        MyRingtoneList.this.getContentResolver().delete(MediaStore.Audio.Media.getContentUriForPath((filePath)), MediaStore.MediaColumns.DATA + "=?", new String[]{filePath});
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MyRingtoneList.this);

                        builder.setMessage(" File name Already Exists !")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                })
                                .setCancelable(false).show();

                    }

                }

                // Runs after every branch except a failed move, which returned early, so the
                // dialog closes whether or not the rename took place.
                dismiss();


            }
        };

        /**
         * Closes the dialog without touching any file or media row.
         */
        public View.OnClickListener cancelListener = new View.OnClickListener() {

            public void onClick(View v) {
                dismiss();
            }

        };
    }

}
