/*
 * Walks one launch through every section and back again, checking after each back press which
 * screen is on top. It ends when back from the start screen leaves an empty stack. Ads keep the
 * no-fill setting that AppTest gives them.
 */
package com.sybelix.setcallertune2020;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sybelix.setcallertune2020.callertune.FavRingActivity;
import com.sybelix.setcallertune2020.callertune.FavWallActivity;
import com.sybelix.setcallertune2020.callertune.RingtoneActivity;
import com.sybelix.setcallertune2020.callertune.RingtoneCategoryActivity;
import com.sybelix.setcallertune2020.callertune.SetCallertuneActivity;
import com.sybelix.setcallertune2020.callertune.SetRingActivity;
import com.sybelix.setcallertune2020.callertune.SetWallActivity;
import com.sybelix.setcallertune2020.callertune.WallpaperActivity;
import com.sybelix.setcallertune2020.callertune.WallpaperCategoryActivity;
import com.sybelix.setcallertune2020.mynameringtone.CreateRingtone;
import com.sybelix.setcallertune2020.mynameringtone.MyRingtoneList;

import org.junit.Test;

public class BackTest extends AppTest {

    /**
     * Presses back once and asserts the screen that should then be current. A failure prints that
     * screen's text.
     */
    private void backTo(Class<? extends Activity> screen) {
        phone.back();
        on(screen);
    }

    @Test
    public void backLeavesEveryScreen() {
        home();
        phone.tap("Ringtones");
        phone.tap("Romantic");
        phone.tap("ringtone_option#1");
        phone.tap("Set as Caller Tune");
        on(SetCallertuneActivity.class);
        backTo(SetRingActivity.class);
        backTo(RingtoneActivity.class);
        backTo(RingtoneCategoryActivity.class);
        backTo(MainActivity.class);
        phone.tap("Wallpapers");
        phone.tap("Nature");
        // Waits until the Nature list holds 11 wallpapers before tapping the first one.
        phone.waitUntil(() -> WallpaperActivity.wallpapers.size() == 11);
        phone.tap("wallpaper_img#1");
        on(SetWallActivity.class);
        backTo(WallpaperActivity.class);
        backTo(WallpaperCategoryActivity.class);
        backTo(MainActivity.class);
        phone.tap("Favourite Ringtones");
        on(FavRingActivity.class);
        backTo(MainActivity.class);
        phone.tap("Favourite Wallpapers");
        on(FavWallActivity.class);
        backTo(MainActivity.class);
        phone.tap("Name Ringtone");
        on(CreateRingtone.class);
        backTo(MainActivity.class);
        phone.tap("My Ringtones");
        on(MyRingtoneList.class);
        backTo(MainActivity.class);
        // Back from home reaches StartActivity because Start opened home without finishing the
        // start screen.
        backTo(StartActivity.class);
        // The last back closes StartActivity, the bottom of the stack.
        phone.back();
        assertTrue(phone.screen(), phone.stack.isEmpty());
    }
}
