/*
 * Covers the wallpaper screens: the category wheel, the paged grid, the pager that sets, downloads
 * and favourites a picture, and the favourites list. Loading runs in the background, so tests wait
 * with phone.waitUntil or phone.settle instead of reading results right after a tap. The grid
 * keeps its items in the static WallpaperActivity.wallpapers, which must equal AppStats.wallpapers
 * once loading ends.
 */
package com.sybelix.setcallertune2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sybelix.setcallertune2020.callertune.FavWallActivity;
import com.sybelix.setcallertune2020.callertune.SetWallActivity;
import com.sybelix.setcallertune2020.callertune.WallpaperActivity;
import com.sybelix.setcallertune2020.callertune.WallpaperCategoryActivity;
import com.sybelix.setcallertune2020.clrs.widget.CircleRecyclerView;

import org.junit.Test;

import java.io.File;

import app.callbacks.AppStats;
import app.db.RingtoneDatabase;
import stubs.StubServer;

public class WallpaperTest extends AppTest {

    /**
     * Opens Nature, waits for all 11 wallpapers, taps the third and waits until the pager has
     * drawn its picture and Set button.
     */
    private SetWallActivity thirdNatureWallpaper() {
        home();
        phone.tap("Wallpapers");
        phone.tap("Nature");
        phone.waitUntil(() -> WallpaperActivity.wallpapers.size() == 11);
        phone.tap("wallpaper_img#3");
        SetWallActivity pager = on(SetWallActivity.class);
        phone.waitUntil(() -> phone.screen().contains("[picture] | Set"));
        return pager;
    }

    @Test
    public void theCategoriesShowOnceInTheCircleListAndOpenTheirWallpapers() {
        home();
        phone.tap("Wallpapers");
        WallpaperCategoryActivity categories = on(WallpaperCategoryActivity.class);
        assertEquals(3, categories.categories.size());
        // The adapter reports Integer.MAX_VALUE items, so the three categories repeat around the
        // wheel.
        assertEquals(Integer.MAX_VALUE, categories.categoryRecyclerView.getAdapter().getItemCount());
        phone.tap("Cars");
        WallpaperActivity cars = on(WallpaperActivity.class);
        assertEquals("2", cars.categoryId);
        phone.waitUntil(() -> WallpaperActivity.wallpapers.size() == 2);
    }

    @Test
    public void theGridLoadsEveryPageBehindTheLoadingDialog() {
        home();
        phone.tap("Wallpapers");
        phone.tap("Nature");
        WallpaperActivity grid = on(WallpaperActivity.class);
        // The grid fetches page after page with no scrolling until hasMore turns false, and index
        // 10 holds the 11th and last item.
        phone.waitUntil(() -> !grid.hasMore);
        assertEquals(11, WallpaperActivity.wallpapers.size());
        assertEquals("http://wallpaper-api.example/files/wall3.png", WallpaperActivity.wallpapers.get(10).url);
        assertFalse(grid.loadingDialog.isShowing());
        assertEquals(WallpaperActivity.wallpapers, AppStats.wallpapers);
    }

    @Test
    public void aFailedOrBrokenPageClosesTheLoadingDialog() {
        // Index 1 lets the first page through and fails the second, so 10 items stay and the
        // dialog still closes.
        StubServer.failAt("/service/wallpaperList/format/json", 1, false);
        home();
        phone.tap("Wallpapers");
        phone.tap("Nature");
        WallpaperActivity grid = on(WallpaperActivity.class);
        assertEquals(10, WallpaperActivity.wallpapers.size());
        assertFalse(grid.loadingDialog.isShowing());
        phone.back();
        // With index 0 and true, the first page itself fails, leaving the list empty, and the new
        // activity must still dismiss its dialog.
        StubServer.failAt("/service/wallpaperList/format/json", 0, true);
        phone.tap("Nature");
        assertEquals(0, WallpaperActivity.wallpapers.size());
        assertFalse(on(WallpaperActivity.class).loadingDialog.isShowing());
    }

    @Test
    public void aWallpaperOpensThePagerAtIt() {
        SetWallActivity pager = thirdNatureWallpaper();
        // wallpaper_img#3 is pager position 2, and the pager's id and url are those of that item.
        assertEquals(2, pager.viewPager.getCurrentItem());
        assertEquals("203", pager.wallpaperId);
        assertEquals("http://wallpaper-api.example/files/wall3.png", pager.imageUrl);
    }

    @Test
    public void setMakesThePageTheWallpaper() {
        thirdNatureWallpaper();
        WallpaperManager wallpapers = WallpaperManager.getInstance(phone.app);
        phone.tap("Set");
        // The shadow WallpaperManager records the bitmap set for FLAG_SYSTEM.
        assertNotNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Set Wallpaper Successfully", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadSavesThePictureToTheAppFolderAndTheMediaStore() {
        thirdNatureWallpaper();
        phone.tap("Download");
        // The toast text is matched exactly as the app shows it.
        phone.waitUntil(() -> "Downlaod Succesfull".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The saved picture goes to the Set Caller Tune folder, and one row is added to MediaStore
        // images.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Set Caller Tune").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        try (Cursor images = phone.app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(1, images.getCount());
        }
        // A failing download of the same picture must end in the failure toast.
        StubServer.failAt("/files/wall3.png", 0, false);
        phone.tap("Download");
        phone.waitUntil(() -> "Download Failed".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theHeartAddsThenRemovesAFavourite() {
        SetWallActivity pager = thirdNatureWallpaper();
        RingtoneDatabase database = new RingtoneDatabase(phone.app);
        phone.tap("btn_favourite");
        assertTrue(database.hasRecord("WALLTABLE", "203"));
        assertTrue(phone.screen(), phone.screen().contains("Download [ic_fav_fill]"));
        phone.tap("btn_favourite");
        assertFalse(database.hasRecord("WALLTABLE", "203"));
        // the heart acts on the page in view after a swipe
        phone.tap("btn_favourite");
        // setCurrentItem without animation, followed by settle, moves the pager to the fourth
        // page. Id 203 stays saved and 204 is added.
        pager.viewPager.setCurrentItem(3, false);
        phone.settle(500);
        phone.tap("btn_favourite");
        assertTrue(database.hasRecord("WALLTABLE", "203"));
        assertTrue(database.hasRecord("WALLTABLE", "204"));
    }

    @Test
    public void favouritesShowWalltableAndOfferToAddWhenEmpty() {
        home();
        phone.tap("Favourite Wallpapers");
        FavWallActivity favourites = on(FavWallActivity.class);
        assertEquals(View.VISIBLE, favourites.addButton.getVisibility());
        // The row is inserted straight into WALLTABLE while the favourites screen is open, so it
        // only shows if the screen reloads after returning from Add wallpapers.
        new RingtoneDatabase(phone.app).getWritableDatabase()
                .execSQL("INSERT INTO WALLTABLE (RWID, RWNAME, RWURL) VALUES ('205', 'wall1.png', 'http://wallpaper-api.example/files/wall1.png')");
        phone.tap("Add wallpapers");
        on(WallpaperCategoryActivity.class);
        phone.back();
        // After the reload the add button is hidden and the list holds the one inserted row.
        assertEquals(View.INVISIBLE, favourites.addButton.getVisibility());
        assertEquals(1, favourites.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void theCircleListCentresTheNearestItemAndWrapsRound() {
        home();
        phone.tap("Wallpapers");
        CircleRecyclerView list = on(WallpaperCategoryActivity.class).categoryRecyclerView;
        // Scrolling up a third of the height leaves the items off-centre, and after settling the
        // wheel must have come to rest.
        list.smoothScrollBy(0, -list.getHeight() / 3);
        phone.settle(2000);
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, list.getScrollState());
        View centred = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // A child counts as centred when its vertical midpoint lies within 1 px of the list's
            // midpoint.
            if (Math.abs((child.getTop() + child.getBottom()) / 2 - list.getHeight() / 2) <= 1) {
                centred = child;
            }
        }
        assertNotNull(centred);
        // The centred item is drawn at full scale, 1.0 within 0.01.
        assertEquals(1.0f, centred.getScaleX(), 0.01f);
        // above the first category comes the last one
        assertTrue(phone.screen(), phone.screen().contains("| Abstract [picture] | Nature"));
    }
}
