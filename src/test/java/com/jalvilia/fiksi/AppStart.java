/*
 * Opens each launcher entry whose class name ends with the wanted suffix, then for 80 steps
 * advances the main looper, opens the activities that were started, and reports the top screen.
 * The activities list is the shared state: open appends to it, followStartedActivities drains
 * start requests and drops finishing activities, and report reads its last entry. report prints
 * and saves a screen only when its text summary differs from the previous one. A screen that stays
 * the same is therefore not saved again.
 */
package com.jalvilia.fiksi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: runs the app in its host, Robolectric, as Android would: MyApp from the manifest, then
 * the launcher activity (SplashActivity, or with -Dstart=test the test launcher entry, its alias that
 * goes on to TestActivity), with the backend stand-in on 127.0.0.1 and the main looper run through
 * the app's own delays. It prints each screen it reaches and saves a PNG of it under target/screens.
 * Not part of the test run; README names the command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {
    /**
     * Open activities in the order they were opened. report treats the last entry as the screen on
     * top.
     */
    private final List<Activity> activities = new ArrayList<>();
    /**
     * Summary of the last reported screen. A summary always starts with a class name, so the first
     * one never equals this empty start value.
     */
    private String lastScreen = "";
    /**
     * Number of screens reported so far. It is incremented before use, so the first PNG is
     * numbered 1.
     */
    private int screens;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("== app: " + app.getClass().getName() + ", backend " + backend.baseUrl());
        // The suffix is matched with endsWith against each launcher entry's class name, not
        // compared as a whole name.
        String wanted = "test".equals(System.getProperty("start")) ? "TestLauncher" : "SplashActivity";
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Each matching entry is opened. If none matches, activities stays empty and every report
        // returns at once.
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(launcher, 0)) {
            if (info.activityInfo.name.endsWith(wanted)) {
                open(new Intent(launcher).setClassName(app, info.activityInfo.name));
            }
        }
        report();
        // Each step sleeps 100 ms of real time so background threads can run, then advances the
        // looper by 250 ms. Over 80 steps that is 20 s of looper time and about 8 s of sleep.
        for (int step = 0; step < 80; step++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            followStartedActivities(app);
            report();
        }
        System.out.println("== backend was sent: " + backend.requests());
    }

    private void open(Intent intent) throws Exception {
        // activityOf resolves an activity-alias to its target class, and setup drives the activity
        // through create, start and resume before it is kept.
        Activity activity = Robolectric.buildActivity(activityOf(intent.getComponent()), intent).setup().get();
        activities.add(activity);
        // Robolectric's WebView loads nothing: tell the page's client that its page finished, as a WebView would.
        WebView webView = find(activity.getWindow().getDecorView(), WebView.class);
        // Only a WebView that was asked to load a URL gets the callbacks. Started comes before
        // finished, as the client expects.
        if (webView != null && shadowOf(webView).getLastLoadedUrl() != null) {
            WebViewClient client = shadowOf(webView).getWebViewClient();
            client.onPageStarted(webView, shadowOf(webView).getLastLoadedUrl(), null);
            client.onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        }
    }

    private void followStartedActivities(Application app) throws Exception {
        List<Activity> current = new ArrayList<>(activities);
        List<Intent> started = new ArrayList<>();
        for (Activity activity : current) {
            // Drains this activity's queue of start requests. Each intent is returned once, so one
            // already followed is not opened again.
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                started.add(next);
            }
        }
        // Starts made through the application context are queued separately from the activities'
        // own and are drained here as well.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(next);
        }
        for (Intent next : started) {
            System.out.println("-- started intent: " + next + (next.getExtras() == null ? "" : " " + next.getExtras()));
            // Only explicit intents for this app's own package are opened. Implicit intents and
            // other packages are printed but never opened.
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                open(next);
            }
        }
        // Runs after the new activities are opened, so a splash that finished when it started the
        // next page leaves that page on top.
        activities.removeIf(Activity::isFinishing);
    }

    private void report() throws Exception {
        if (activities.isEmpty()) {
            return;
        }
        Activity top = activities.get(activities.size() - 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog counts only while it is still showing. A dismissed one is left out of
        // both the summary and the image.
        boolean dialogShown = dialog != null && dialog.isShowing();
        // Summary format: the class name, then the visible texts, the loaded page URL, the dialog
        // texts and the latest toast, each on its own indented line.
        StringBuilder screen = new StringBuilder(top.getClass().getSimpleName()).append("\n   texts: ");
        texts(top.getWindow().getDecorView(), screen);
        WebView webView = find(top.getWindow().getDecorView(), WebView.class);
        if (webView != null) {
            screen.append("\n   page: ").append(shadowOf(webView).getLastLoadedUrl());
        }
        if (dialogShown) {
            screen.append("\n   dialog: ");
            texts(dialog.getWindow().getDecorView(), screen);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            screen.append("\n   toast: ").append(ShadowToast.getTextOfLatestToast());
        }
        // A toast stays the latest one until another replaces it, so it stays in every later
        // summary and does not by itself mark a new screen.
        if (screen.toString().equals(lastScreen)) {
            return;
        }
        lastScreen = screen.toString();
        screens++;
        // For example, the third new screen shown by SplashActivity is saved as
        // target/screens/3-SplashActivity.png.
        File png = new File("target/screens/" + screens + "-" + top.getClass().getSimpleName() + ".png");
        System.out.println("== screen " + screens + ": " + lastScreen + "\n   saved: " + png);
        View decor = top.getWindow().getDecorView();
        // A decor view that has not been laid out measures 0 by 0, and createBitmap rejects a zero
        // size, so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        if (dialogShown) {
            View dialogView = dialog.getWindow().getDecorView();
            // The dialog is drawn over the page with a translucent black wash first, then centred.
            // For example, a 1080-pixel-wide bitmap and a 900-pixel-wide dialog give an x offset
            // of 90.
            canvas.drawColor(0x99000000);
            canvas.translate((bitmap.getWidth() - dialogView.getWidth()) / 2f, (bitmap.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        // Creates target/screens before the first write. Later calls find it already there.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Walks the tree depth first and appends each non-empty shown text as "[text] ". A view that
     * is not VISIBLE is skipped together with all of its children.
     */
    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty EditText shows its hint instead. An empty plain TextView shows nothing and
            // is left out by the length check below.
            CharSequence shown = text.getText().length() > 0 || !(view instanceof EditText) ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.append('[').append(shown).append("] ");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Pre-order depth-first search that checks the view itself before its children. It returns the
     * first match, or null when nothing in the tree matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
