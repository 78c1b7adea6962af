/*
 * Checks ShareManager sharing to the four packages in PACKAGES, chosen by plat type 1 to 4, under
 * Robolectric. Each share answers through ShareCallback; the answers are recorded as strings in
 * events and drained by answers. The ACTION_SEND intent started on the application is read back
 * from its shadow. A local image is sent as a FileProvider uri under files/. An http image is
 * first downloaded into shareImg in the external cache, and its answer comes later, so
 * shareAndWait polls for it.
 */
package com.lib.share_sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.lib.share_sdk.entity.ShareInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import platform.ShareCallback;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareManagerTest {
    /**
     * Index plat - 1 gives the package for plat types 1 to 4, e.g. plat 3 gives com.whatsapp.
     */
    private static final String[] PACKAGES = {"com.facebook.katana", "com.instagram.android", "com.whatsapp", "com.twitter.android"};
    private final List<String> events = new ArrayList<>();
    private final ShareCallback callback = new ShareCallback() {
        @Override
        public void onSuccess(int plat) {
            events.add("success " + plat);
        }

        @Override
        public void onError(int plat, int errorCode, String errorMsg) {
            events.add("error " + plat + " " + errorCode + " " + errorMsg);
        }

        @Override
        public void onCancel(int plat) {
            events.add("cancel " + plat);
        }
    };
    private Application app;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps the folders of the first app it served, and each test has new ones.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static map, so it has to be made accessible before it can be
        // cleared.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Robolectric gives each test a new application, so ShareManager is initialised again with
        // it every time.
        app = RuntimeEnvironment.getApplication();
        ShareManager.getInstance().init(app, "fb-app", "fb-client-token");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Registers the package with the shadow package manager; until this is called for a package,
     * ShareManager finds that app missing.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Title and text are fixed. A null imagePath makes a text-only share, a local path a file
     * share, and an http url a share that downloads first.
     */
    private ShareInfo info(int platType, String imagePath) {
        ShareInfo info = new ShareInfo();
        info.setPlatType(platType);
        info.setTitle("title");
        info.setContent("read this");
        info.setImagePath(imagePath);
        return info;
    }

    private List<String> answers() {
        List<String> answered = new ArrayList<>(events);
        events.clear();
        return answered;
    }

    @Test
    public void sharesToEachAppOnlyWhenItIsInstalled() throws Exception {
        // Writes a three-byte file into the app's files folder, which the FileProvider maps to the
        // files/ part of the uri checked below.
        File image = new File(app.getFilesDir(), "cover.jpg");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        for (int plat = 1; plat <= 4; plat++) {
            String packageName = PACKAGES[plat - 1];
            ShareManager.getInstance().share(activity, info(plat, image.getPath()), callback);
            // While the package is not installed, the answer is error code -1 with "system error"
            // and no activity is started.
            assertEquals(Collections.singletonList("error " + plat + " -1 system error"), answers());
            assertNull(shadowOf(app).getNextStartedActivity());

            install(packageName);
            ShareManager.getInstance().share(activity, info(plat, image.getPath()), callback);
            assertEquals(Collections.singletonList("success " + plat), answers());
            Intent sent = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(packageName, sent.getPackage());
            assertEquals("read this", sent.getStringExtra(Intent.EXTRA_TEXT));
            // The path itself is not sent. The stream is the FileProvider uri: authority
            // com.jalvilia.fiksi.fileProvider, the files root, then cover.jpg.
            assertEquals(Uri.parse("content://com.jalvilia.fiksi.fileProvider/files/cover.jpg"), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    /** Shares and waits for the answer, which comes once the image has been downloaded. */
    private List<String> shareAndWait(ShareInfo info) throws InterruptedException {
        ShareManager.getInstance().share(activity, info, callback);
        // Up to 250 rounds of 20 ms, about 5 seconds, give the download time to finish. Each round
        // also runs the tasks posted to the main looper.
        for (int i = 0; i < 250 && events.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answers();
    }

    /** The cached file that the last share sent to WhatsApp. */
    private File sharedFile() {
        // Checks that the stream points into external_cache/shareImg, then maps its last path
        // segment back to the file in the external cache dir, so its bytes can be read.
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.jalvilia.fiksi.fileProvider/external_cache/shareImg/" + stream.getLastPathSegment(), stream.toString());
        return new File(app.getExternalCacheDir(), "shareImg/" + stream.getLastPathSegment());
    }

    @Test
    public void anHttpImageIsDownloadedAndSharedFromTheCache() throws Exception {
        byte[] picture = {9, 8, 7, 6, 5};
        byte[] other = {1, 2};
        // Port 0 lets the system pick a free port. The handler serves other for /b/, picture for
        // every other path, and status 404 for /gone/. For /cut/ it declares 100 bytes but writes
        // only the 5-byte body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = path.startsWith("/b/") ? other : picture;
            exchange.sendResponseHeaders(path.startsWith("/gone/") ? 404 : 200, path.startsWith("/cut/") ? 100 : body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.flush();
            if (path.startsWith("/cut/")) {
                // Throwing before close leaves the /cut/ response 95 bytes short of its declared
                // length, so that download cannot complete.
                throw new IOException("connection lost");
            }
            out.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            install("com.whatsapp");
            // /a/pic.png and /b/pic.png share a file name but must each be shared with their own
            // bytes.
            assertEquals(Collections.singletonList("success 3"), shareAndWait(info(3, base + "/a/pic.png")));
            assertArrayEquals(picture, Files.readAllBytes(sharedFile().toPath()));
            assertEquals(Collections.singletonList("success 3"), shareAndWait(info(3, base + "/b/pic.png")));
            assertArrayEquals(other, Files.readAllBytes(sharedFile().toPath()));

            // Both a 404 and a cut-off download answer error code -2 with "system error".
            assertEquals(Collections.singletonList("error 3 -2 system error"), shareAndWait(info(3, base + "/gone/pic.png")));
            assertEquals(Collections.singletonList("error 3 -2 system error"), shareAndWait(info(3, base + "/cut/pic.png")));
            // Only the two completed downloads are left in shareImg; the 404 and the cut download
            // leave no file.
            assertEquals(2, new File(app.getExternalCacheDir(), "shareImg").list().length);
        } finally {
            server.stop(0);
        }
        // With the server stopped the download cannot connect, so the share again answers -2 and
        // starts nothing.
        assertEquals(Collections.singletonList("error 3 -2 system error"), shareAndWait(info(3, base + "/c/pic.png")));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void textAloneIsSentAsPlainTextAndAnUnknownAppAnswersNothing() {
        install("com.twitter.android");
        // Plat 4 with no image is sent as text/plain without EXTRA_STREAM.
        ShareManager.getInstance().share(activity, info(4, null), callback);
        assertEquals(Collections.singletonList("success 4"), answers());
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("text/plain", sent.getType());
        assertFalse(sent.hasExtra(Intent.EXTRA_STREAM));

        // Plat 5 matches no package and the share info is null, so neither call answers or starts
        // anything.
        ShareManager.getInstance().share(activity, info(5, null), callback);
        ShareManager.getInstance().share(activity, null, callback);
        assertEquals(Collections.emptyList(), answers());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
