/*
 * Robolectric tests for TestActivity. A typed URL opens MainActivity under the "url" extra and is
 * kept for the next instance. An empty field shows a toast instead. The TestLauncher entry passes
 * through the splash and ends at this screen, where a long press on openH5 reveals a hidden row of
 * buttons. The Probe subclass records which handler each button reaches.
 */
package com.jalvilia.fiksi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.jalvilia.fiksi.AppTestBase;
import com.jalvilia.fiksi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest extends AppTestBase {

    @Test
    public void aTypedUrlOpensTheMainPageAndIsKept() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit)).setText("https://books.example/try");
        // Clicking with text present starts MainActivity right away, with no looper idling needed.
        activity.findViewById(R.id.openH5).performClick();
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("https://books.example/try", main.getStringExtra("url"));

        // A fresh instance shows the last opened URL, so the value is stored outside the activity.
        TestActivity next = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertEquals("https://books.example/try", ((EditText) next.findViewById(R.id.edit)).getText().toString());
    }

    @Test
    public void anEmptyUrlAsksForOne() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        activity.findViewById(R.id.openH5).performClick();
        // Idle the main looper so the posted toast is shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("please input url", ShadowToast.getTextOfLatestToast());
        // An empty field starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theTestLauncherEntryOpensTheScreenThroughTheSplashAndEachDebugButtonRuns() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The entry is named only by its component; activityOf gives the class that Robolectric
        // builds for it.
        ComponentName entry = new ComponentName(app, "com.jalvilia.fiksi.ui.TestLauncher");
        Activity splash = Robolectric.buildActivity(activityOf(entry), new Intent(Intent.ACTION_MAIN).setComponent(entry)).setup().get();
        // Each poll advances the clock 100 ms until the splash has finished itself.
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return splash.isFinishing();
        });
        assertTrue(sent("wap/service/app-info"));
        // Started through this entry, the splash goes to TestActivity, not MainActivity.
        Intent test = shadowOf(splash).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), test.getComponent().getClassName());

        // Probe is built with the splash's intent, so it starts as TestActivity would.
        Probe activity = Robolectric.buildActivity(Probe.class, test).setup().get();
        ViewGroup buttons = activity.findViewById(R.id.ll_container);
        // The debug buttons stay hidden until the long press.
        assertEquals(View.GONE, buttons.getVisibility());
        activity.findViewById(R.id.openH5).performLongClick();
        assertEquals(View.VISIBLE, buttons.getVisibility());
        // The label of button i must equal the handler name recorded at index i, so each label
        // names the method it runs.
        for (int i = 0; i < buttons.getChildCount(); i++) {
            buttons.getChildAt(i).performClick();
            assertEquals(((Button) buttons.getChildAt(i)).getText().toString(), activity.ran.get(i));
        }
        // The full list fixes both the set of handlers and the order of the buttons in the
        // container.
        assertEquals(Arrays.asList("openH5", "faceBookShare", "insShare", "whatShare", "twitterShare",
                "faceLogin", "login", "pay", "selectPic"), activity.ran);
    }

    /** TestActivity as the layout's buttons reach it, noting each method they run. */
    public static class Probe extends TestActivity {
        /**
         * Handler names in call order, read by the test after each click.
         */
        final List<String> ran = new ArrayList<>();

        @Override
        public void openH5(View view) {
            // Each override records its name, then calls super so the real behaviour still runs.
            ran.add("openH5");
            super.openH5(view);
        }

        @Override
        public void faceBookShare(View view) {
            ran.add("faceBookShare");
            super.faceBookShare(view);
        }

        @Override
        public void insShare(View view) {
            ran.add("insShare");
            super.insShare(view);
        }

        @Override
        public void whatShare(View view) {
            ran.add("whatShare");
            super.whatShare(view);
        }

        @Override
        public void twitterShare(View view) {
            ran.add("twitterShare");
            super.twitterShare(view);
        }

        @Override
        public void faceLogin(View view) {
            ran.add("faceLogin");
            super.faceLogin(view);
        }

        @Override
        public void login(View view) {
            ran.add("login");
            super.login(view);
        }

        @Override
        public void pay(View view) {
            ran.add("pay");
            super.pay(view);
        }

        @Override
        public void selectPic(View view) {
            ran.add("selectPic");
            super.selectPic(view);
        }
    }
}
