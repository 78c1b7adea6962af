package com.dravano.platform.preferences;

import java.io.Serializable;

/**
 * Changing this value breaks decryption of strings already stored encrypted.
 */
public class SerialGen implements Serializable {
    // Also used as the key for encrypted preference values.
    public static final long serialVersionUID = 3652491557513830200L;
}
