package com.lornerex.rootchecker;

import static com.lornerex.rootchecker.Screen.click;
import static com.lornerex.rootchecker.Screen.dialog;
import static com.lornerex.rootchecker.Screen.dialogs;
import static com.lornerex.rootchecker.Screen.settle;
import static com.lornerex.rootchecker.Screen.start;
import static com.lornerex.rootchecker.Screen.startAgain;
import static com.lornerex.rootchecker.Screen.started;
import static com.lornerex.rootchecker.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdevia.update.utils.AppDownloadReceiever;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import maker.ServerStandIn;

/** The update check and the promo, against the maker's server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * The address the one download request must carry.
     */
    private static final String APK = "http://127.0.0.1:8089/files/android/apps/root-checker/root-checker.apk";
    private static final String PROMO_TEXT = "Try File Browser: a light file manager for rooted devices.";

    /**
     * Holds the edited update file and its poster for the tests that change a field; the folder is
     * deleted after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    private static SharedPreferences updater() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Updater", Context.MODE_PRIVATE);
    }

    /** Serves the stand-in's own files, or an update file with these replacements. */
    private void serve(String... replacements) throws Exception {
        File root = new File("stubs/server");
        // Replacements come in pairs, text to find then text to put in, and each pair applies to
        // every match. An odd count makes the last lookup run past the array. For example,
        // forceUpdate No to Yes changes only that field.
        if (replacements.length > 0) {
            String json = new String(Files.readAllBytes(new File(root, "files/android/apps/root-checker/appupdate.json").toPath()));
            for (int i = 0; i < replacements.length; i += 2) {
                json = json.replace(replacements[i], replacements[i + 1]);
            }
            root = folder.getRoot();
            File file = new File(root, "files/android/apps/root-checker/appupdate.json");
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), json.getBytes());
            // REPLACE_EXISTING matters when one test serves an edited file twice into the same
            // folder, as the no-offer test does.
            Files.copy(new File("stubs/server/files/android/apps/root-checker/promo_poster.jpg").toPath(),
                    new File(file.getParentFile(), "promo_poster.jpg").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        server = ServerStandIn.start(root);
    }

    /** Waits for the update check to store the file's values. */
    private static void awaitUpdateCheck() throws InterruptedException {
        // Polls up to 60 times 50 ms, about three seconds, until showAds is stored; it never fails
        // by itself. The extra 200 ms lets the steps after the store run before the screen is
        // read.
        for (int i = 0; i < 60 && !updater().contains("showAds"); i++) {
            settle(50);
        }
        settle(200);
    }

    /**
     * Returns the first open dialog, bottom one first, that holds that view, or null; it picks out
     * the promo while the update dialog may be open too.
     */
    private static Dialog find(int viewId) {
        for (Dialog dialog : dialogs()) {
            if (dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void startStoresTheUpdateFileAndOffersTheNewerVersionForDownload() throws Exception {
        serve();
        MainActivity activity = start();
        awaitUpdateCheck();
        assertEquals("Yes", updater().getString("showAds", null));
        assertEquals(PROMO_TEXT, updater().getString("promoText", null));
        assertEquals("com.ksharkapps.filebrowserlite", updater().getString("promoPackage", null));
        assertTrue(texts(dialog()).contains("Update available"));
        assertTrue(texts(dialog()).contains("Later"));

        // On a device the external files folder is <external storage>/Android/data/<package>/files.
        String apk = Environment.getExternalStorageDirectory() + "/Android/data/com.lornerex.rootchecker/files/com.lornerex.rootchecker.apk";
        // An earlier download is cleared away first.
        File earlier = new File(apk);
        earlier.getParentFile().mkdirs();
        // createNewFile returning true proves the file is new, so its disappearance after the
        // click is the app's doing.
        assertTrue(earlier.createNewFile());
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(earlier.exists());
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(downloads);
        assertEquals(1, shadow.getRequestCount());
        DownloadManager.Request request = shadow.getRequest(0);
        assertEquals(Uri.parse(APK), shadowOf(request).getUri());
        assertEquals(activity.getPackageName() + ".apk", shadowOf(request).getDestination().getLastPathSegment());

        // The finished download, as the download manager reports it, prompts the install.
        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L);
        List<BroadcastReceiver> receivers = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(done);
        assertTrue(receivers.get(0) instanceof AppDownloadReceiever);
        // One successful row, with the request's own title and description, as the download
        // manager would answer a query about the finished download.
        final MatrixCursor row = new MatrixCursor(new String[]{DownloadManager.COLUMN_STATUS, DownloadManager.COLUMN_TITLE,
                DownloadManager.COLUMN_MEDIA_TYPE, DownloadManager.COLUMN_DESCRIPTION});
        row.addRow(new Object[]{DownloadManager.STATUS_SUCCESSFUL, shadowOf(request).getTitle(),
                "application/vnd.android.package-archive", shadowOf(request).getDescription()});
        final DownloadManager finished = new DownloadManager(activity) {
            @Override
            public Cursor query(Query query) {
                return row;
            }
        };
        // The receiver gets a context whose download service is the subclass above, so its query
        // sees that row; every other service comes from the app.
        receivers.get(0).onReceive(new ContextWrapper(activity.getApplicationContext()) {
            @Override
            public Object getSystemService(String name) {
                return DOWNLOAD_SERVICE.equals(name) ? finished : super.getSystemService(name);
            }
        }, done);
        // The install prompt is a VIEW of the downloaded file, typed as an Android package.
        Intent install = started();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(apk, install.getData().getPath());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aForcedUpdateHasNoLaterButton() throws Exception {
        // Turns forceUpdate from No to Yes; the dialog still offers the update but has no Later.
        serve("\"forceUpdate\": \"No\"", "\"forceUpdate\": \"Yes\"");
        start();
        awaitUpdateCheck();
        assertTrue(texts(dialog()).contains("Update available"));
        assertFalse(texts(dialog()).contains("Later"));
    }

    @Test
    public void noNewerVersionOrNoUsableFileOffersNothing() throws Exception {
        // Case one: versionCode 64 is not newer, yet the file is still read and stored.
        serve("\"versionCode\": \"65\"", "\"versionCode\": \"64\"");
        start();
        awaitUpdateCheck();
        assertEquals("Yes", updater().getString("showAds", null));
        assertFalse(texts(dialog()).contains("Update available"));
        server.stop(0);

        // Case two: cutting the showAds value leaves the file unusable, so nothing is stored.
        serve("\"showAds\": \"Yes\"", "\"showAds\": ");
        // Clears what case one stored, because the check below looks for the showAds key. A fixed
        // wait follows, since awaitUpdateCheck would wait for a key that never comes.
        updater().edit().clear().commit();
        start();
        settle(1000);
        assertFalse(updater().contains("showAds"));
        server.stop(0);
        // Case three: with no server at all nothing is stored; the null keeps the after-method
        // from stopping this server again.
        server = null;

        start();
        settle(1000);
        assertFalse(updater().contains("showAds"));
    }

    @Test
    public void secondStartShowsThePromoWhoseTryNowOpensItsStorePageAndEndsPromos() throws Exception {
        serve();
        start();
        awaitUpdateCheck();
        // startAgain marks the first run over; the 1500 ms wait gives the promo time to show with
        // its poster.
        MainActivity activity = startAgain();
        settle(1500);
        Dialog promo = find(R.id.promo_text);
        assertEquals(PROMO_TEXT, ((TextView) promo.findViewById(R.id.promo_text)).getText().toString());
        assertNotNull(((ImageView) promo.findViewById(R.id.promo_banner)).getDrawable());

        // Try Now opens the store page of the stored promoPackage and turns promos off.
        click(promo, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Uri.parse("market://details?id=com.ksharkapps.filebrowserlite"), started().getData());
        assertFalse(activity.shouldDisplayPromo());
    }

    @Test
    public void promoNoThanksEndsPromosLaterKeepsThemAndANewTextShowsAgain() throws Exception {
        serve();
        start();
        awaitUpdateCheck();
        MainActivity activity = startAgain();
        settle(1500);
        // Neutral is Later and keeps promos on; the negative button below is No thanks and stops
        // them, so the next start shows none.
        click(find(R.id.promo_text), DialogInterface.BUTTON_NEUTRAL);
        assertTrue(activity.shouldDisplayPromo());

        startAgain();
        settle(1500);
        click(find(R.id.promo_text), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.shouldDisplayPromo());

        startAgain();
        settle(1500);
        assertNull(find(R.id.promo_text));

        updater().edit().putString("promoText", "An older promo").commit();
        startAgain();
        settle(1500);
        assertNotNull(find(R.id.promo_text));
    }

    @Test
    public void serverTurningAdsOffMeansTheNextStartAsksForNone() throws Exception {
        serve("\"showAds\": \"Yes\"", "\"showAds\": \"No\"");
        start();
        awaitUpdateCheck();
        MainActivity activity = startAgain();
        // With showAds No from the server, the next start still leaves the ad view visible on all
        // four pages and records no purchase.
        for (int index = 0; index < 4; index++) {
            assertEquals(android.view.View.VISIBLE,
                    activity.pagerAdapter.getItem(index).getView().findViewById(R.id.adsView).getVisibility());
        }
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("purchased", false));
    }
}
