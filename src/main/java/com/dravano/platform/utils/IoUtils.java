/*
 * Small stream and byte helpers: decoding a big-endian short, closing a Closeable while swallowing
 * every Throwable, and draining an InputStream either to its end or by its available() count.
 */
package com.dravano.platform.utils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class IoUtils {

    /**
     * One byte is returned sign-extended. Otherwise the first two bytes are read big-endian and
     * the rest are ignored, so {0x12,0x34} gives 4660 and {0xFF,0xFE} gives -2.
     */
    public static short bytesToShort(byte[] cmd) throws Exception {
        if (null == cmd || cmd.length == 0) {
            throw new Exception("byte could not be empty");
        }
        int value;
        if (cmd.length == 1) {
            value = cmd[0];
        } else {
            short high8 = (short) ((cmd[0] & 0x00ff) << 8);
            short low8 = (short) (cmd[1] & 0x00ff);
            value = high8 | low8;
        }
        return (short) value;
    }

    public static void closeQuietly(Closeable stream) {
        if (stream == null) {
            return;
        }

        try {
            stream.close();
        } catch (Throwable ignore) {
        }
    }

    public static byte[] readAll(InputStream input) throws IOException {

        byte[] buffer;
        if (input == null) {
            throw new IOException("InputStream is null");
        } else {
            ByteArrayOutputStream output = null;

            try {
                output = new ByteArrayOutputStream();

                int n;
                // Copies 1024-byte chunks until read returns -1; the input itself is left open for
                // the caller to close.
                for (buffer = new byte[1024]; -1 != (n = input.read(buffer)); ) {
                    output.write(buffer, 0, n);
                }

                return output.toByteArray();
            } finally {
                closeQuietly(output);
            }
        }
    }

    public static byte[] readAvailable(InputStream input) throws IOException {
        if (input == null) {
            throw new IOException("InputStream is null");
        } else {
            // The buffer is sized from available() at call time and filled by a single read.
            byte[] buffer = new byte[input.available()];
            input.read(buffer);
            return buffer;
        }
    }
}
