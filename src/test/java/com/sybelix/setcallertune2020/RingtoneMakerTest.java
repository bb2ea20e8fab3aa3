/*
 * Robolectric tests of the name-ringtone features. They cover the maker's spoken text, saving,
 * sharing and volume, the My Ringtones list with its row menu (delete, rename, default ringtone,
 * share, assign to contact), and the player. Helpers reach the maker through home, insert ringtone
 * rows into the media store with a file on disk whose bytes are its own name, and read a row's
 * DATA path back. Files live in the NameRingtone folder of external storage, the only place the
 * list draws rows from, as the song under Music shows.
 */
package com.sybelix.setcallertune2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;

import com.sybelix.setcallertune2020.mynameringtone.CreateContactList;
import com.sybelix.setcallertune2020.mynameringtone.CreateRingtone;
import com.sybelix.setcallertune2020.mynameringtone.MyRingtoneList;
import com.sybelix.setcallertune2020.mynameringtone.Player2;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

public class RingtoneMakerTest extends AppTest {
    /**
     * The folder the maker writes to and My Ringtones lists from.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "NameRingtone");

    private CreateRingtone maker() {
        home();
        phone.tap("Name Ringtone");
        return on(CreateRingtone.class);
    }

    /**
     * Writes the file with its own name as content, so a later read shows which file is which. It
     * then inserts a ringtone row pointing at the file, titled with the name minus .mp3, and
     * dateAdded sets its place in the list.
     */
    private Uri addRingtone(File file, long dateAdded) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), file.getName().getBytes(StandardCharsets.UTF_8));
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        values.put(MediaStore.MediaColumns.TITLE, file.getName().replace(".mp3", ""));
        values.put(MediaStore.Audio.Media.DATE_ADDED, dateAdded);
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        return phone.app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
    }

    private MyRingtoneList myRingtones() {
        phone.tap("My Ringtones");
        return on(MyRingtoneList.class);
    }

    /**
     * Returns null once the row is gone, which the delete tests use to prove the row was removed.
     */
    private String dataOf(Uri uri) {
        try (Cursor row = phone.app.getContentResolver().query(uri, null, null, null, null)) {
            return row.moveToFirst() ? row.getString(row.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)) : null;
        }
    }

    @Test
    public void playSpeaksThePrefixTheNameAndTheMessage() {
        maker();
        // Completes the engine's init with SUCCESS by hand before any text is typed.
        shadowOf(CreateRingtone.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        phone.type("edit_txt", "Bob");
        phone.tap("Play");
        // The spoken text is prefix, name and message joined by spaces: Hey, then Bob, then the
        // default message, which keeps its trailing space.
        assertEquals("Hey Bob Your Phone is ringing , please answer the phone ", shadowOf(CreateRingtone.tts).getLastSpokenText());
        assertEquals(Locale.US, shadowOf(CreateRingtone.tts).getCurrentLanguage());
    }

    @Test
    public void thePickersChangeThePartsAndNoneLeavesOneOut() {
        maker();
        phone.tap("Prefix");
        // Choosing None drops the prefix along with its space, so the text starts with the name.
        // The picked message replaces the default one.
        phone.tap("None");
        phone.tap("Message");
        phone.tap("Please pick up call");
        phone.type("edit_txt", "Ann");
        phone.tap("Play");
        assertEquals("Ann Please pick up call", shadowOf(CreateRingtone.tts).getLastSpokenText());
    }

    @Test
    public void anEmptyNameIsRefused() {
        maker();
        // A name made only of spaces counts as empty, so no dialog opens and the folder stays
        // empty.
        phone.type("edit_txt", "  ");
        phone.tap("Save");
        assertEquals("Please Enter the name !", ShadowToast.getTextOfLatestToast());
        assertFalse(phone.screen(), phone.screen().contains("dialog"));
        assertEquals(0, folder.list().length);
    }

    @Test
    public void saveWritesTheSpeechAddsItToTheMediaStoreAndOpensThePlayer() throws Exception {
        CreateRingtone maker = maker();
        // the first save makes the folder if it is not there yet
        assertTrue(folder.delete());
        phone.type("edit_txt", "Bob");
        phone.tap("Save");
        phone.waitUntil(() -> phone.current() instanceof Player2);
        String path = ((Player2) phone.current()).filePath;
        // The file name is the name in lower case, then the maker's startTime, then _namering.mp3.
        assertEquals(new File(folder, "bob" + maker.startTime + "_namering.mp3").getPath(), path);
        // the host's speech engine writes the text it speaks
        assertEquals("Hey Bob Your Phone is ringing , please answer the phone " + System.lineSeparator(),
                new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
        // The media row is found by its DATA path, and its title is the file name without .mp3.
        try (Cursor row = phone.app.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.TITLE}, MediaStore.MediaColumns.DATA + " = ?", new String[]{path}, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("bob" + maker.startTime + "_namering", row.getString(0));
        }
        // The player that save opens is already playing the new file.
        assertTrue(((Player2) phone.current()).mediaPlayer.isPlaying());
    }

    @Test
    public void shareOffersTheSavedRingtone() {
        CreateRingtone maker = maker();
        phone.type("edit_txt", "Bob");
        phone.tap("Share");
        phone.waitUntil(() -> !phone.outside.isEmpty() && Intent.ACTION_CHOOSER.equals(lastOutside().getAction()));
        Intent send = lastOutside().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/*", send.getType());
        assertEquals(Uri.fromFile(new File(folder, "bob" + maker.startTime + "_namering.mp3")), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void theVolumeBarSetsTheMusicVolume() {
        CreateRingtone maker = maker();
        // The percentage is scaled to the music stream's range, giving 9 here, while the label
        // shows the raw progress.
        maker.volumeBar.setProgress(60);
        assertEquals(9, ((AudioManager) phone.app.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("60%", maker.volumeText.getText().toString());
    }

    @Test
    public void myRingtonesListsTheMadeRingtonesNewestFirstAndATapPlaysOne() throws Exception {
        home();
        addRingtone(new File(folder, "old.mp3"), 100);
        addRingtone(new File(folder, "new.mp3"), 200);
        // This ringtone is the newest, but it lies outside NameRingtone and is left out of the
        // list.
        addRingtone(new File(Environment.getExternalStorageDirectory(), "Music/song.mp3"), 300);
        myRingtones();
        // Rows come newest first by date added, 200 before 100, each followed by its More button.
        assertTrue(phone.screen(), phone.screen().endsWith("| My Album | new | More | old | More"));
        phone.tap("old");
        Player2 player = on(Player2.class);
        // Tapping a row opens Player2 on that row's file path, already playing.
        assertEquals(new File(folder, "old.mp3").getPath(), player.filePath);
        assertTrue(player.mediaPlayer.isPlaying());
    }

    @Test
    public void deleteAsksThenRemovesTheFileAndItsRow() throws Exception {
        home();
        Uri row = addRingtone(new File(folder, "old.mp3"), 100);
        myRingtones();
        phone.tap("row_options_button");
        phone.tap("Delete");
        // The first Delete is the menu item and the second is the dialog's confirm button.
        assertTrue(phone.screen(), phone.screen().contains("dialog: | Delete Ringtone | Are you sure?"));
        phone.tap("Delete");
        assertFalse(new File(folder, "old.mp3").exists());
        // Both the file and the media row are gone, leaving only the list header.
        assertNull(dataOf(row));
        assertTrue(phone.screen(), phone.screen().endsWith("| My Album"));
    }

    @Test
    public void renameMovesTheFileAndItsRow() throws Exception {
        home();
        addRingtone(new File(folder, "old.mp3"), 100);
        myRingtones();
        phone.tap("row_options_button");
        phone.tap("Rename");
        phone.type("filename", "Ann");
        // The typed name gets .mp3 added and the file moves within the same folder. The list then
        // shows the new title.
        phone.tap("Save");
        assertFalse(new File(folder, "old.mp3").exists());
        assertTrue(new File(folder, "Ann.mp3").exists());
        assertTrue(phone.screen(), phone.screen().endsWith("| My Album | Ann | More"));
    }

    @Test
    public void renameRefusesAnEmptyOrAnExistingName() throws Exception {
        home();
        addRingtone(new File(folder, "old.mp3"), 100);
        addRingtone(new File(folder, "taken.mp3"), 50);
        myRingtones();
        phone.tap("row_options_button");
        phone.tap("Rename");
        // A blank name brings up an Enter File name dialog, which OK closes.
        phone.type("filename", " ");
        phone.tap("Save");
        assertTrue(phone.screen(), phone.screen().contains("dialog: | Enter File name !"));
        phone.tap("OK");
        phone.tap("row_options_button");
        phone.tap("Rename");
        phone.type("filename", "taken");
        phone.tap("Save");
        // A name already used in the folder is refused. Both files stay as they were, and
        // taken.mp3 still holds its own bytes.
        assertTrue(phone.screen(), phone.screen().contains("dialog: |  File name Already Exists !"));
        assertTrue(new File(folder, "old.mp3").exists());
        assertEquals("taken.mp3", new String(Files.readAllBytes(new File(folder, "taken.mp3").toPath()), StandardCharsets.UTF_8));
        // a file that can't be moved keeps its row
        phone.tap("OK");
        // Removing taken.mp3 from disk leaves its row, so renaming that second, older row finds no
        // file to move.
        assertTrue(new File(folder, "taken.mp3").delete());
        phone.tap("row_options_button#2");
        phone.tap("Rename");
        phone.type("filename", "Ann");
        phone.tap("Save");
        assertTrue(phone.screen(), phone.screen().endsWith("| My Album | old | More | taken | More"));
    }

    @Test
    public void theMenuActsOnTheRowWhoseOptionsWereTapped() throws Exception {
        home();
        Uri old = addRingtone(new File(folder, "old.mp3"), 100);
        Uri newer = addRingtone(new File(folder, "new.mp3"), 200);
        myRingtones();
        // The second row is old, which sorts after new, and the menu shows that row's title.
        phone.tap("row_options_button#2");
        assertTrue(phone.screen(), phone.screen().contains("| old | Delete"));
        phone.tap("Set as Default Ringtone");
        // The default ringtone is the uri of old's row, not the uri of the first row.
        assertEquals(old.toString(), Settings.System.getString(phone.app.getContentResolver(), Settings.System.RINGTONE));
        phone.tap("row_options_button#2");
        phone.tap("Rename");
        phone.type("filename", "Ann");
        phone.tap("Save");
        assertTrue(new File(folder, "Ann.mp3").exists());
        // The rename through the second row moved old.mp3, and the newer row's path is unchanged.
        assertEquals(new File(folder, "new.mp3").getPath(), dataOf(newer));
    }

    @Test
    public void setAsDefaultRingtoneSetsTheRowsUri() throws Exception {
        home();
        Uri row = addRingtone(new File(folder, "old.mp3"), 100);
        myRingtones();
        phone.tap("row_options_button");
        phone.tap("Set as Default Ringtone");
        // The setting holds the media row's content uri as text.
        assertEquals(row.toString(), Settings.System.getString(phone.app.getContentResolver(), Settings.System.RINGTONE));
        assertEquals("Changed default ringtone", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheRingtonesMediaUri() throws Exception {
        home();
        Uri row = addRingtone(new File(folder, "old.mp3"), 100);
        myRingtones();
        phone.tap("row_options_button");
        phone.tap("Share");
        assertEquals(Intent.ACTION_CHOOSER, lastOutside().getAction());
        Intent send = lastOutside().getParcelableExtra(Intent.EXTRA_INTENT);
        // Share from the list sends the media content uri, while the maker's share sends a file
        // uri.
        assertEquals(row, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void assignToContactGivesTheTappedContactTheRingtone() throws Exception {
        home();
        Uri row = addRingtone(new File(folder, "old.mp3"), 100);
        // Ben is inserted before Ann, so the A to Z order on screen comes from the sort, not from
        // insertion order.
        for (String name : new String[]{"Ben", "Ann"}) {
            ContentValues contact = new ContentValues();
            contact.put(ContactsContract.Contacts.DISPLAY_NAME, name);
            phone.app.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, contact);
        }
        myRingtones();
        phone.tap("row_options_button");
        phone.tap("Assign to Contact");
        on(CreateContactList.class);
        assertTrue(phone.screen(), phone.screen().endsWith("| Choose Contact | Ann | Ben"));
        // Tapping Ben stores the ringtone row's uri as his custom ringtone and returns to My
        // Ringtones.
        phone.tap("Ben");
        on(MyRingtoneList.class);
        try (Cursor ben = phone.app.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts.CUSTOM_RINGTONE}, ContactsContract.Contacts.DISPLAY_NAME + " = ?", new String[]{"Ben"}, null)) {
            assertTrue(ben.moveToFirst());
            assertEquals(row.toString(), ben.getString(0));
        }
    }

    @Test
    public void thePlayerPausesAndDeletesOnlyAfterAsking() throws Exception {
        home();
        Uri row = addRingtone(new File(folder, "old.mp3"), 100);
        myRingtones();
        phone.tap("old");
        Player2 player = on(Player2.class);
        // btn_play pauses the playing file, and the button switches to the play drawable.
        phone.tap("btn_play");
        assertFalse(player.mediaPlayer.isPlaying());
        assertTrue(phone.screen(), phone.screen().contains("[ic_play]"));
        phone.tap("Delete");
        // Cancel leaves the file in place. Delete followed by Delete then removes the file and its
        // row and returns to the list.
        phone.tap("Cancel");
        assertTrue(new File(folder, "old.mp3").exists());
        phone.tap("Delete");
        phone.tap("Delete");
        assertFalse(new File(folder, "old.mp3").exists());
        assertNull(dataOf(row));
        on(MyRingtoneList.class);
    }
}
