/*
 * Robolectric tests of PrefsHelper and PrefKey: values are written and read back with their own
 * type, an unset key reads as the key's default, and keys marked encrypted store strings in
 * ciphered form.
 */
package com.dravano.platform.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.dravano.platform.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PrefsHelperTest {
    @Test
    public void valuesKeepTheirTypeAndUnsetKeysReadAsDefault() {
        // Nothing stored yet: get gives the key's default of 66 while getWithNull gives null.
        assertEquals(Integer.valueOf(66), PrefsHelper.get(PrefKey.pushResultCode()));
        assertNull(PrefsHelper.getWithNull(PrefKey.pushResultCode()));
        // put writes each key's default value, so setDefaultValue here chooses what is stored;
        // several keys of mixed types go in one call.
        PrefsHelper.put(PrefKey.pushResultCode().setDefaultValue(0), PrefKey.isAgree().setDefaultValue(false),
                new PrefKey<>("other", "size", 1.5f), new PrefKey<>("other", "time", 7L));
        assertEquals(Integer.valueOf(0), PrefsHelper.get(PrefKey.pushResultCode()));
        assertEquals(Boolean.FALSE, PrefsHelper.get(PrefKey.isAgree()));
        assertEquals(Float.valueOf(1.5f), PrefsHelper.get(new PrefKey<>("other", "size", 0f)));
        assertEquals(Long.valueOf(7L), PrefsHelper.get(new PrefKey<>("other", "time", 0L)));

        // Same name as the stored float but typed String: getWithNull gives null and get falls
        // back to this key's default.
        PrefKey<String> key = new PrefKey<>("other", "size", "text");
        assertNull(PrefsHelper.getWithNull(key));
        assertEquals("text", PrefsHelper.get(key));
        // A null value can be put, although the constructor below refuses a null default.
        PrefsHelper.put(PrefKey.pushResultCode().setDefaultValue(null));
        assertNull(PrefsHelper.getWithNull(PrefKey.pushResultCode()));
        assertThrows(IllegalArgumentException.class, () -> new PrefKey<String>("other", "none", null));
    }

    @Test
    public void encryptedStringsAreStoredCipheredAndReadPlain() {
        PrefKey<String> token = PrefKey.tokenId();
        // encrypted must be set on both the writing and the reading key; a plain key reads back
        // the stored cipher text, not the original.
        token.encrypted = true;
        PrefsHelper.put(token.setDefaultValue("secret-token"));
        String stored = PrefsHelper.get(PrefKey.tokenId());
        assertNotEquals("secret-token", stored);
        PrefKey<String> reader = PrefKey.tokenId();
        reader.encrypted = true;
        assertEquals("secret-token", PrefsHelper.get(reader));

        // An empty string reads back empty even through a plain key, and a value stored plain
        // still reads correctly through an encrypted key.
        PrefsHelper.put(token.setDefaultValue(""));
        assertEquals("", PrefsHelper.get(PrefKey.tokenId()));
        PrefsHelper.put(PrefKey.tokenId().setDefaultValue("plain"));
        assertEquals("plain", PrefsHelper.get(reader));
    }
}
