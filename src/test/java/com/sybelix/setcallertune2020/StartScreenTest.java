/*
 * Follows the app from launch to the start screen and on to home. It covers the trending apps
 * list, the update dialog driven by the server's latest_version and force_update values, and the
 * permission prompts that come before home. When the write-settings app-op is denied,
 * write-settings is asked before storage; when it is not, tapping Start goes straight to the
 * storage request. phone.answer replies to the latest outside request.
 */
package com.sybelix.setcallertune2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.callbacks.TrendingAppsListener;
import stubs.Launcher;
import stubs.StubServer;

public class StartScreenTest extends AppTest {

    @Test
    public void splashEndsOnTheStartScreenWithTheTrendingApps() {
        phone = Launcher.launch();
        StartActivity start = on(StartActivity.class);
        // The splash finishes itself and leaves only StartActivity on the stack.
        assertEquals(1, phone.stack.size());
        assertEquals(3, start.appList.size());
        assertEquals("Photo Frames", start.appList.get(1).name);
        // The second app's name and full icon url come through from the trending answer.
        assertEquals("https://version-service.example/files/app2.png", start.appList.get(1).iconUrl);
        assertTrue(phone.screen(), phone.screen().contains("| Flashlight [picture] | Photo Frames"));
    }

    @Test
    public void aTrendingAppOpensItsLink() {
        phone = Launcher.launch();
        phone.tap("Sticker Maker");
        // Tapping an app hands an ACTION_VIEW intent with its store link to the outside.
        assertEquals(Intent.ACTION_VIEW, lastOutside().getAction());
        assertEquals("market://details?id=com.example.stickers", lastOutside().getDataString());
    }

    @Test
    public void anEmptyOrFailedTrendingAnswerLeavesTheList() {
        phone = Launcher.launch();
        StartActivity start = on(StartActivity.class);
        // A listener built on the live activity is fed three answers by hand: status false, an
        // empty result, and text that is not JSON.
        TrendingAppsListener listener = new TrendingAppsListener(start);
        listener.onResponse("{\"status\":false,\"APP_ICON_URL\":\"x/\",\"result\":[{\"application_link\":\"l\",\"application_name\":\"n\",\"icon\":\"i\"}]}");
        listener.onResponse("{\"status\":true,\"result\":[]}");
        listener.onResponse("not json");
        // None of the three answers may clear or add to the three apps loaded at launch.
        assertEquals(3, start.appList.size());
    }

    @Test
    public void startOpensHomeAndHomeBackReturnsToStart() {
        phone = Launcher.launch();
        phone.tap("Start");
        on(MainActivity.class);
        phone.back();
        on(StartActivity.class);
        // Back from home reuses the start screen, so the stack holds one activity again.
        assertEquals(1, phone.stack.size());
    }

    @Test
    public void theLatestVersionGetsNoUpdateDialog() {
        home();
        // With the served version equal to the app's, no dialog with Skip appears.
        assertFalse(phone.screen(), phone.screen().contains("Skip"));
    }

    @Test
    public void anOlderVersionGetsTheUpdateDialogWhoseUpdateOpensTheLink() throws Exception {
        // Raising latest_version above the app's 5.4 makes the dialog appear.
        StubServer.data.put("latest_version", "6.0");
        home();
        assertTrue(phone.screen(), phone.screen().contains("dialog: | A new version is available | Current version : 5.4 | Skip | Update"));
        phone.tap("Update");
        // Update opens the store page for the app's own package.
        assertEquals("market://details?id=com.sybelix.setcallertune2020", lastOutside().getDataString());
    }

    @Test
    public void skipOnlyDismissesAnUnforcedUpdate() throws Exception {
        StubServer.data.put("latest_version", "6.0");
        home();
        phone.tap("Skip");
        on(MainActivity.class);
        assertFalse(phone.screen(), phone.screen().contains("dialog"));
    }

    @Test
    public void skippingAForcedUpdateClosesTheApp() throws Exception {
        // With force_update set to 1, Skip closes every activity instead of only the dialog.
        StubServer.data.put("latest_version", "6.0").put("force_update", "1");
        home();
        phone.tap("Skip");
        assertTrue(phone.screen(), phone.stack.isEmpty());
    }

    @Test
    public void grantedPermissionsMakeTheRingtoneFolder() {
        File folder = new File(Environment.getExternalStorageDirectory(), "NameRingtone");
        phone = Launcher.launch();
        phone.tap("Start");
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, lastOutside().getAction());
        // The folder is checked before and after the answer, so it is made only once storage is
        // granted.
        assertFalse(folder.exists());
        phone.answer(true);
        assertTrue(folder.isDirectory());
        on(MainActivity.class);
    }

    @Test
    public void writeSettingsComeFirstThenARefusedPermissionClosesHome() {
        denyWriteSettings();
        phone = Launcher.launch();
        phone.tap("Start");
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, lastOutside().getAction());
        phone.answer(true);
        // Accepting write-settings leads on to the storage request. Refusing that returns to
        // StartActivity without the folder.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, lastOutside().getAction());
        phone.answer(false);
        on(StartActivity.class);
        assertFalse(new File(Environment.getExternalStorageDirectory(), "NameRingtone").exists());
    }

    @Test
    public void refusedWriteSettingsCloseHome() {
        denyWriteSettings();
        phone = Launcher.launch();
        phone.tap("Start");
        phone.answer(false);
        // Refusing write-settings toasts and goes back to the start screen.
        assertEquals("Important permission not given", ShadowToast.getTextOfLatestToast());
        on(StartActivity.class);
    }

    /**
     * Sets the WRITE_SETTINGS app-op for this app's uid to MODE_ERRORED on the shadow
     * AppOpsManager. It is package-private so RingtoneTest can call it before launching.
     */
    static void denyWriteSettings() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
    }
}
