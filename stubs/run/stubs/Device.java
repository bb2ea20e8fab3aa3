/* Stand-in for the parts of a phone that Robolectric, the host here, lacks: the start of the providers the app's
 * manifest declares (as Android does when the process starts), the app's back end (StubServer), the media store and
 * contacts providers (TableProvider), and a media engine that knows every file it is asked to play. boot() sets them
 * up for a run or a test. */
package stubs;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ContentProviderController;
import org.robolectric.shadows.ShadowMediaPlayer;

public final class Device {
    private Device() {
    }

    public static void boot() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            ContentProviderController.of((ContentProvider) Class.forName(provider.name).getDeclaredConstructor().newInstance()).create(provider);
        }
        StubServer.start();
        ContentProviderController.of(new TableProvider(true, "_data", "title", "_display_name", "artist", "album", "mime_type",
                "is_ringtone", "is_notification", "is_alarm", "is_music", "date_added")).create("media");
        ContentProviderController.of(new TableProvider(false, "display_name", "custom_ringtone")).create("com.android.contacts");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
    }
}
