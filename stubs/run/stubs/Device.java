/* Stand-in for the parts of a phone that Robolectric, the host here, lacks: the start of the providers the app's
 * manifest declares (as Android does when the process starts), the app's back end (StubServer), the media store and
 * contacts providers (TableProvider), a media engine that knows every file it is asked to play, and a download service
 * (download()) that fetches what the app's DownloadManager was asked for. boot() sets them up for a run or a test. */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ContentProviderController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class Device {
    private static long nextDownload;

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
        // Every source plays as 30,000 ms (30 s) long, even with no file behind it, where a phone
        // reads the file's own length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        nextDownload = 0;
    }

    /** Fetches each newly enqueued download to its destination and then, as the system does whether or not the
     *  fetch worked, tells the app that it completed; true if there was one. */
    static boolean download() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // Robolectric keeps the public folders apart from external storage; on a phone they lie in it.
        File publicRoot = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getParentFile();
        long first = nextDownload;
        for (; downloads.getRequest(nextDownload) != null; nextDownload++) {
            ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(nextDownload));
            File destination = new File(Environment.getExternalStorageDirectory(),
                    publicRoot.toPath().relativize(new File(request.getDestination().getPath()).toPath()).toString());
            try (InputStream in = new URL(request.getUri().toString()).openStream()) {
                destination.getParentFile().mkdirs();
                Files.copy(in, destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                System.err.println("Download failed: " + e);
            }
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, nextDownload));
        }
        return nextDownload > first;
    }
}
