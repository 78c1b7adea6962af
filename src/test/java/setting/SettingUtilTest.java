/*
 * Checks SettingUtil in two ways: getSetting("app") reads a known value through getStr, and
 * getProfile gives back the same instance for a repeated name and a different one for another
 * name.
 */
package setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class SettingUtilTest {

    @Test
    public void readsASettingFileOfTheDefaultProfile() {
        assertEquals("https://reader.example", SettingUtil.getSetting("app").getStr("site", "shelf", null));
    }

    @Test
    public void profilesAreSharedByName() {
        assertSame(SettingUtil.getProfile("test"), SettingUtil.getProfile("test"));
        assertNotSame(SettingUtil.getProfile("test"), SettingUtil.getProfile("prod"));
    }
}
