/*
 * Drives the ringtone screens through the inherited phone helper. It taps by label or by a view id
 * with a #position, then checks activity fields, the rendered screen text, toasts, system settings
 * and the favourites database. Most tests reach the Romantic list through home() and the Ringtones
 * and Romantic labels, so the 11 Romantic tunes decide the page counts checked below. Tests that
 * need write-settings refused call StartScreenTest.denyWriteSettings before Launcher.launch(), so
 * the refused mode is in place before the first screen appears.
 */
package com.sybelix.setcallertune2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import com.sybelix.setcallertune2020.callertune.FavRingActivity;
import com.sybelix.setcallertune2020.callertune.RingtoneActivity;
import com.sybelix.setcallertune2020.callertune.RingtoneCategoryActivity;
import com.sybelix.setcallertune2020.callertune.SetCallertuneActivity;
import com.sybelix.setcallertune2020.callertune.SetRingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import app.db.RingtoneDatabase;
import stubs.Launcher;
import stubs.StubServer;

public class RingtoneTest extends AppTest {

    /**
     * Opens the Romantic category from home and returns its list activity with the first page
     * loaded.
     */
    private RingtoneActivity romantic() {
        home();
        phone.tap("Ringtones");
        phone.tap("Romantic");
        return on(RingtoneActivity.class);
    }

    @Test
    public void theCategoriesListEachCategoryOnceAndOpenTheirRingtones() {
        home();
        phone.tap("Ringtones");
        // The count of three is what checks that each category is listed only once.
        assertEquals(3, on(RingtoneCategoryActivity.class).categories.size());
        phone.tap("Funny");
        RingtoneActivity funny = on(RingtoneActivity.class);
        // The tapped category's id reaches the list as a string, and the title and the two-item
        // list come from that category.
        assertEquals("2", funny.categoryId);
        assertEquals("Funny", funny.titleView.getText().toString());
        assertEquals(2, funny.ringtones.size());
    }

    @Test
    public void ringtonesComeTenAPageUntilTheEnd() {
        RingtoneActivity list = romantic();
        // Romantic holds 11 tunes. The first page brings 10, one scroll brings the last 1 and
        // clears hasMore, and a further scroll adds nothing.
        assertEquals(10, list.ringtones.size());
        // Scrolling ringtone_view to its end asks for the next page.
        phone.scroll("ringtone_view");
        assertEquals(11, list.ringtones.size());
        assertFalse(list.hasMore);
        // With hasMore already false, this scroll fetches nothing, so the size stays 11 and only
        // the end toast appears.
        phone.scroll("ringtone_view");
        assertEquals(11, list.ringtones.size());
        assertEquals("No More Ringtone", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPreviewStartsStopsSwitchesAndEndsWithTheScreen() {
        RingtoneActivity list = romantic();
        // Positions after # count from 1, so ringtone_play#1 is ringtones.get(0).
        phone.tap("ringtone_play#1");
        assertEquals("http://api.callertune.example/files/tone1.mp3", list.adapter.currentUrl);
        assertTrue(list.adapter.player.isPlaying());
        // Starting a second tune stops the first. The flag moves from index 0 to index 1 and
        // currentUrl follows it.
        phone.tap("ringtone_play#2");
        assertFalse(list.ringtones.get(0).flagged);
        assertTrue(list.ringtones.get(1).flagged);
        assertEquals("http://api.callertune.example/files/tone2.mp3", list.adapter.currentUrl);
        // The screen text shows row 1 back on the play icon and row 2 on the pause icon.
        assertTrue(phone.screen(), phone.screen().contains("[ic_play] | Romantic Tune 1 | 0:21 [ic_fav] | Set [ic_pause] | Romantic Tune 2"));
        // Tapping the playing tune again stops it, sets currentUrl to an empty string and sets
        // player to null.
        phone.tap("ringtone_play#2");
        assertEquals("", list.adapter.currentUrl);
        assertNull(list.adapter.player);
        phone.tap("ringtone_play#3");
        // The shadow is kept here so the player's state can still be read after the options tap.
        ShadowMediaPlayer player = shadowOf(list.adapter.player);
        phone.tap("ringtone_option#3");
        // Leaving the list for the options screen releases the player to state END rather than
        // only pausing it.
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        assertEquals("", list.adapter.currentUrl);
    }

    @Test
    public void theHeartAddsThenRemovesAFavourite() {
        romantic();
        RingtoneDatabase database = new RingtoneDatabase(phone.app);
        phone.tap("ringtone_fav#2");
        // Favourites are keyed by the tune id, and row 2 of Romantic has id 102.
        assertTrue(database.hasRecord("RINGTABLE", "102"));
        assertTrue(phone.screen(), phone.screen().contains("Romantic Tune 2 | 0:22 [ic_fav_fill]"));
        // A second tap on a filled heart deletes the row and toasts the tune's name.
        phone.tap("ringtone_fav#2");
        assertFalse(database.hasRecord("RINGTABLE", "102"));
        assertEquals("Romantic Tune 2 remove from Favourite", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void optionsOpenSetRingtoneWithTheFiveExtras() {
        romantic();
        // The options tap on row 2 passes its id, name, duration, file name and url as string
        // extras.
        phone.tap("ringtone_option#2");
        Intent intent = on(SetRingActivity.class).getIntent();
        assertEquals("102", intent.getStringExtra("id"));
        assertEquals("Romantic Tune 2", intent.getStringExtra("name"));
        assertEquals("0:22", intent.getStringExtra("duration"));
        assertEquals("tone2.mp3", intent.getStringExtra("filename"));
        assertEquals("http://api.callertune.example/files/tone2.mp3", intent.getStringExtra("url"));
    }

    @Test
    public void setAsRingtoneDownloadsTheFileAddsItToTheMediaStoreAndSetsTheDefault() {
        romantic();
        phone.tap("ringtone_option#2");
        // a download that fails sets no tone
        StubServer.failAt("/files/tone2.mp3", 0, false);
        phone.tap("Set as Ringtone");
        assertNull(Settings.System.getString(phone.app.getContentResolver(), Settings.System.RINGTONE));
        // The second tap retries the same file, and this time it downloads.
        phone.tap("Set as Ringtone");
        DownloadManager downloads = (DownloadManager) phone.app.getSystemService(Context.DOWNLOAD_SERVICE);
        // getRequest(1) reads the DownloadManager request with id 1 and checks that it targeted
        // the tapped tune's url.
        assertEquals(Uri.parse("http://api.callertune.example/files/tone2.mp3"), shadowOf(shadowOf(downloads).getRequest(1)).getUri());
        // The file lands in external storage under Pictures, named by the tune's filename extra.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Pictures/tone2.mp3").length() > 0);
        String ringtone = Settings.System.getString(phone.app.getContentResolver(), Settings.System.RINGTONE);
        // The RINGTONE setting holds a content Uri. Querying it must find the MediaStore row for
        // that file, with IS_RINGTONE set to 1.
        try (Cursor row = phone.app.getContentResolver().query(Uri.parse(ringtone), null, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertTrue(row.getString(row.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)).endsWith("/Pictures/tone2.mp3"));
            assertEquals(1, row.getInt(row.getColumnIndexOrThrow(MediaStore.Audio.Media.IS_RINGTONE)));
        }
        assertEquals("Ringtone Set Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callerTuneOpensItsScreenWhoseBackClosesIt() {
        romantic();
        phone.tap("ringtone_option#1");
        phone.tap("Set as Caller Tune");
        on(SetCallertuneActivity.class);
        // Back on the caller-tune screen returns to the set screen and goes no further.
        phone.tap("Back");
        on(SetRingActivity.class);
    }

    /** Opens the first romantic tune's set screen on a device that has not granted write-settings. */
    private void firstTuneWithoutWriteSettings() {
        // The denial is set before launch so the app sees it from its first screen.
        StartScreenTest.denyWriteSettings();
        phone = Launcher.launch();
        phone.tap("Start");
        phone.tap("Ringtones");
        phone.tap("Romantic");
        phone.tap("ringtone_option#1");
    }

    @Test
    public void setRingtoneAsksForStorageThenForWriteSettingsFirst() {
        firstTuneWithoutWriteSettings();
        phone.tap("Set as Alarm");
        // On the set screen the storage permission prompt comes first.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, lastOutside().getAction());
        phone.answer(true);
        // Only after storage is granted does the write-settings screen open, and until then no
        // alarm tone is stored.
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, lastOutside().getAction());
        assertNull(Settings.System.getString(phone.app.getContentResolver(), Settings.System.ALARM_ALERT));
    }

    @Test
    public void beforeAndroid6TheCardsNeedNoPermissionPrompt() {
        firstTuneWithoutWriteSettings();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 22 (LOLLIPOP_MR1), below runtime permissions, and the finally block
        // restores it so later tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        try {
            phone.tap("Set as Alarm");
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // With no prompt the tap completes and writes ALARM_ALERT, even though write-settings is
        // denied.
        assertNotNull(Settings.System.getString(phone.app.getContentResolver(), Settings.System.ALARM_ALERT));
    }

    @Test
    public void anUpgradeMakesTheTablesAgainEmpty() {
        // The database is built on the Robolectric application directly, without launching the
        // app.
        RingtoneDatabase database = new RingtoneDatabase(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = database.getWritableDatabase();
        db.execSQL("INSERT INTO RINGTABLE (RWID) VALUES ('101')");
        // After onUpgrade from 1 to 2 on the open handle, the inserted row is gone and WALLTABLE
        // accepts a new row, so both tables exist again and empty.
        database.onUpgrade(db, 1, 2);
        assertFalse(database.hasRecord("RINGTABLE", "101"));
        db.execSQL("INSERT INTO WALLTABLE (RWID) VALUES ('201')");
        assertTrue(database.hasRecord("WALLTABLE", "201"));
    }

    @Test
    public void favouritesListRingtableAndOfferToAddWhenEmpty() {
        home();
        phone.tap("Favourite Ringtones");
        FavRingActivity favourites = on(FavRingActivity.class);
        // noStatusView is visible while RINGTABLE has no rows.
        assertEquals(View.VISIBLE, favourites.noStatusView.getVisibility());
        phone.tap("Add ringtones");
        phone.tap("Devotional");
        phone.tap("ringtone_fav#1");
        // Two backs return from the Devotional list and the category list. The same favourites
        // activity must reload on return, so it now hides noStatusView and shows the new row.
        phone.back();
        phone.back();
        on(FavRingActivity.class);
        assertEquals(View.INVISIBLE, favourites.noStatusView.getVisibility());
        assertTrue(phone.screen(), phone.screen().contains("| Devotional Tune 1 | 0:34 [ic_fav_fill]"));
    }
}
