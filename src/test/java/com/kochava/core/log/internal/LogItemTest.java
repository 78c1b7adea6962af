/*
 * Tests the logging path. A channel built by Logger stores each call as a LogItem at the matching
 * Android log level. A LogItem prints its message one line per Android log call. Its details field
 * turns any data object into text.
 */
package com.kochava.core.log.internal;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.Log;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.util.internal.ObjectUtil;
import com.kochava.tracker.log.internal.Logger;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogItemTest {

    @Test
    public void aChannelForwardsEachLevelAndEntriesPrintLineByLine() {
        Logger controller = Logger.getInstance();
        // Logger is a shared singleton, so earlier entries are cleared first.
        controller.reset();
        // At VERBOSE no level is filtered out, so all five calls are kept.
        controller.setLogLevel(Log.VERBOSE);
        LogChannel channel = controller.buildClassLogger("Comp", "Area");
        channel.logDebug("d");
        channel.logInfo("i");
        channel.logWarn("w");
        channel.logError("e");
        channel.logVerbose("v");

        List<LogItem> entries = controller.getEntries();
        assertEquals(5, entries.size());
        int[] levels = {Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR, Log.VERBOSE};
        for (int i = 0; i < levels.length; i++) {
            assertEquals(levels[i], entries.get(i).level);
        }
        // toString joins the level name, the tag as "Tracker/Comp", the area and the message.
        assertEquals("WARN/Tracker/Comp: Area: w", entries.get(2).toString());

        // "one\ntwo" is split at the newline: the first line carries the label, the second is
        // bare, and both use INFO under tag "Tracker/Comp".
        LogItem.build(Log.INFO, "Tracker", "Comp", "label", "one\ntwo").print();
        List<ShadowLog.LogItem> lines = ShadowLog.getLogsForTag("Tracker/Comp");
        assertEquals(2, lines.size());
        assertEquals("label: one", lines.get(0).msg);
        assertEquals("two", lines.get(1).msg);
        assertEquals(Log.INFO, lines.get(1).type);
    }

    @Test
    public void detailsAreKeptAsText() throws Exception {
        // JSON text is reparsed and written compactly, so spaces drop out; text that is not JSON
        // stays as given.
        assertEquals("{\"a\":1}", details(" { \"a\" : 1 } "));
        assertEquals("[1,2]", details("[1, 2]"));
        assertEquals("plain", details("plain"));
        assertEquals("{\"b\":true}", details(JsonObject.build(new JSONObject().put("b", true))));
        assertEquals("[3]", details(ObjectUtil.optJsonArray("[ 3 ]")));
        // null becomes the text "null", and a throwable becomes its stack trace string.
        assertEquals("null", details(null));
        assertEquals("42", details(42));
        IllegalStateException error = new IllegalStateException("boom");
        assertEquals(Log.getStackTraceString(error), details(error));
    }

    private static String details(Object data) {
        return LogItem.build(Log.INFO, "C", "S", "L", data).details;
    }
}
