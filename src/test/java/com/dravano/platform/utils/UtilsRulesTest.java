/*
 * Robolectric tests of the utility classes: ValueConverter's strict number and boolean
 * conversions, WindowUrlConfig and WebSessionUtils query handling and open-host patterns,
 * DateUtils formatting and time windows, AppUtils meta-data, VideoPlayerUtils source selection,
 * and SoftKeyBoardListener's keyboard detection from changes in the visible frame height.
 */
package com.dravano.platform.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDisplay;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilsRulesTest {

    @Test
    public void valueConverterTakesOnlyExactNumbersAndBooleans() {
        // Only exact whole numbers convert: a double 3.0 and JSON 1.5 give null, while digit
        // strings, plain or as JSON strings, are parsed.
        assertEquals(Long.valueOf(12), ValueConverter.toLong("12"));
        assertEquals(Long.valueOf(3), ValueConverter.toLong(3));
        assertNull(ValueConverter.toLong(3.0));
        assertEquals(Long.valueOf(7), ValueConverter.toLong(new JsonPrimitive(7)));
        assertNull(ValueConverter.toLong(new JsonPrimitive(1.5)));
        assertEquals(Long.valueOf(8), ValueConverter.toLong(new JsonPrimitive("8")));
        // toInteger gives null when the long does not fit an int, as 3000000000 exceeds
        // 2147483647.
        assertNull(ValueConverter.toInteger(3000000000L));
        assertEquals(Integer.valueOf(5), ValueConverter.toInteger(5L));
        assertNull(ValueConverter.toInteger("x"));

        // A plain string converts from true ignoring case, but 1 is refused and gives the null
        // default; a JSON string 1 gives false instead of the default.
        assertEquals(Boolean.TRUE, ValueConverter.toBoolean("TRUE", null));
        assertNull(ValueConverter.toBoolean("1", null));
        assertEquals(Boolean.FALSE, ValueConverter.toBoolean(new JsonPrimitive("1"), null));
        // toText turns null into an empty string and unwraps JSON primitives.
        assertEquals("", ValueConverter.toText(null));
        assertEquals("a", ValueConverter.toText(new JsonPrimitive("a")));

        Map<String, Serializable> map = new HashMap<>();
        map.put("n", "12");
        // Map ints are parsed from stored strings; a missing key gives the default, and a null map
        // gives 0 from getMapInt.
        assertEquals(12, ValueConverter.getMapIntOrDefault(map, "n", 9));
        assertEquals(9, ValueConverter.getMapIntOrDefault(map, "m", 9));
        assertEquals(0, ValueConverter.getMapInt(null, "n"));
        // jsonToMap keeps only primitive members, as text: the nested object b and the null d are
        // dropped and 1 becomes "1".
        assertEquals(Collections.singletonMap("a", "1"),
                ValueConverter.jsonToMap(JsonParser.parseString("{\"a\":1,\"b\":{\"c\":2},\"d\":null}")));
        assertNull(ValueConverter.getBoolean(null, "k"));
        Bundle bundle = new Bundle();
        bundle.putInt("k", 5);
        // getBundleString reads an int entry as its text.
        assertEquals("5", ValueConverter.getBundleString(bundle, "k"));
    }

    @Test
    public void windowUrlConfigAddsHideTitleOnlyWhenNoWindowTypeIsNamed() {
        // The separator is ? when the url has no query, null included, and & once it has one.
        assertEquals("?", WindowUrlConfig.getUrlSeparator(null));
        assertEquals("&", WindowUrlConfig.getUrlSeparator("a?b=1"));
        // An empty url falls back to DEFAULT_URL; hideTitle is appended only when no windowType is
        // present.
        assertEquals(WindowUrlConfig.DEFAULT_URL + "?windowType=hideTitle", WindowUrlConfig.ensureWindowType(""));
        assertEquals("https://x.example/a?b=1&windowType=hideTitle", WindowUrlConfig.ensureWindowType("https://x.example/a?b=1"));
        assertEquals("https://x.example/a?windowType=fullTrans", WindowUrlConfig.ensureWindowType("https://x.example/a?windowType=fullTrans"));
        Map<String, String> expected = new HashMap<>();
        expected.put("t", "a");
        expected.put("u", "1");
        // Each pair keeps the text between the first and second =, so t=a=b gives a; a key with no
        // = reads as empty, and text with neither = nor & gives null.
        assertEquals(expected, WindowUrlConfig.parseQueryParams("t=a=b&u=1"));
        assertEquals(Map.of("a", "", "b", ""), WindowUrlConfig.parseQueryParams("a&b="));
        assertNull(WindowUrlConfig.parseQueryParams("plain"));
    }

    @Test
    public void webSessionUtilsBuildsAndReadsQueriesAndMatchesOpenHosts() {
        // The fullTrans window type is added with ? or & depending on whether a query exists.
        assertEquals("a.html?windowType=fullTrans", WebSessionUtils.withFullTransWindow("a.html"));
        assertEquals("a.html?x=1&windowType=fullTrans", WebSessionUtils.withFullTransWindow("a.html?x=1"));
        // appendParams leaves values unencoded, and an empty path stays empty.
        assertEquals("p?a=b c", WebSessionUtils.appendParams("p", Collections.singletonMap("a", "b c")));
        assertEquals("", WebSessionUtils.appendParams("", Collections.singletonMap("a", "1")));
        // Params are read from the query after the # fragment; a repeated key keeps its first
        // value and values are decoded.
        Map<String, Serializable> params = WebSessionUtils.getQueryParams(Uri.parse("https://x.example/#/page?id=3&id=4&t=a%20b"));
        assertEquals("3", params.get("id"));
        assertEquals("a b", params.get("t"));

        assertFalse(WebSessionUtils.matchesAnyPattern("store.example"));
        // Against this pattern matchesAnyPattern accepts store.example/bo; isRoutableHost accepts
        // the host and its subdomains but not a name that only ends with it, nor null.
        WebSessionUtils.addPattern("https://store.example/book");
        try {
            assertTrue(WebSessionUtils.matchesAnyPattern("store.example/bo"));
            assertTrue(WebSessionUtils.isRoutableHost("store.example"));
            assertTrue(WebSessionUtils.isRoutableHost("m.store.example"));
            assertFalse(WebSessionUtils.isRoutableHost("badstore.example"));
            assertFalse(WebSessionUtils.isRoutableHost(null));
        } finally {
            // Removing in finally keeps the shared pattern list empty for other tests, which the
            // last assert confirms.
            WebSessionUtils.removePattern("https://store.example/book");
        }
        assertFalse(WebSessionUtils.isRoutableHost("store.example"));
    }

    @Test
    public void dateUtilsShiftFormatAndCheckWindows() {
        Calendar calendar = Calendar.getInstance();
        // Built on the local calendar, so the formatted strings do not depend on the time zone; 31
        // January plus one day rolls into February.
        calendar.set(2024, Calendar.JANUARY, 31, 10, 20, 30);
        long time = calendar.getTimeInMillis();
        assertEquals("2024-02-01", DateUtils.shiftDate(time, Calendar.DAY_OF_MONTH, 1));
        assertEquals("2024-01-31", DateUtils.shiftDate(time, Calendar.DAY_OF_MONTH, 0));
        assertEquals("2024-01-31 10:20:30", DateUtils.formatDateTime(time));
        // normalizeDate pads a single-digit month and day; input it cannot parse comes back
        // unchanged.
        assertEquals("2024-01-05", DateUtils.normalizeDate("2024-1-5", DateUtils.DATE_FORMAT));
        assertEquals("bad", DateUtils.normalizeDate("bad", DateUtils.DATE_FORMAT));

        long now = System.currentTimeMillis();
        // A time of 0 or one in the future is outside; otherwise the age is compared with the
        // window, so 5 s ago is inside 60 s and 2 min ago is outside.
        assertTrue(DateUtils.isOutsideWindow(0, 1000));
        assertTrue(DateUtils.isOutsideWindow(now + 60000, 1000));
        assertFalse(DateUtils.isOutsideWindow(now - 5000, 60000));
        assertTrue(DateUtils.isOutsideWindow(now - 120000, 60000));
        // A negative window length throws AssertionError.
        assertThrows(AssertionError.class, () -> DateUtils.isOutsideWindow(now, -1));

        // isSameDayOfMonth is true for today's date and false for tomorrow and for text it cannot
        // parse.
        assertTrue(DateUtils.isSameDayOfMonth(DateUtils.formatDate(now), DateUtils.DATE_FORMAT));
        assertFalse(DateUtils.isSameDayOfMonth(DateUtils.shiftDate(now, Calendar.DAY_OF_MONTH, 1), DateUtils.DATE_FORMAT));
        assertFalse(DateUtils.isSameDayOfMonth("bad", DateUtils.DATE_FORMAT));
    }

    @Test
    public void anAppWithoutMetaDataAnswersEmpty() {
        // With no meta-data entry the answer is an empty string, not null.
        assertEquals("", AppUtils.getMetaData(RuntimeEnvironment.getApplication(), "channel"));
    }

    @Test
    public void aVideoThatIsNotM3u8IsSetByItsPath() {
        VideoView video = new VideoView(RuntimeEnvironment.getApplication());
        // An mp4 url is passed to the VideoView's path unchanged.
        VideoPlayerUtils.setVideoSource(video.getContext(), video, "https://x.example/a.mp4");
        assertEquals("https://x.example/a.mp4", shadowOf(video).getVideoPath());
    }

    @Test
    public void softKeyBoardListenerHearsTheVisibleFrameShrinkAsShownAndGrowAsHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        List<String> heard = new ArrayList<>();
        SoftKeyBoardListener.attach(activity, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void onKeyboardShown(int height) {
                heard.add("shown " + height);
            }

            @Override
            public void onKeyboardHidden(int height) {
                heard.add("hidden " + height);
            }
        });
        // The visible frame height before any resize is the baseline that shrinking and growing
        // are measured from.
        Rect frame = new Rect();
        decor.getWindowVisibleDisplayFrame(frame);
        // A first layout pass lets the listener record the baseline before any resize.
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        // Shrinking by 300 reports shown 300; growing back by 100 reports nothing, and returning
        // to full height reports hidden 300.
        resizeDisplay(decor, frame.height() - 300);
        resizeDisplay(decor, frame.height() - 200);
        resizeDisplay(decor, frame.height());
        assertEquals(List.of("shown 300", "hidden 300"), heard);
    }

    /** Gives the window's visible frame the height the keyboard leaves, as a resize does. */
    private static void resizeDisplay(View decor, int height) {
        // Setting the display height changes the frame the decor reports; idling the main looper
        // runs the layout and the global layout listeners.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(height);
        decor.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
