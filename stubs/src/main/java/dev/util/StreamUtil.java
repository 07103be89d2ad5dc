/*
 * Replacement for the outside dev.* library (no registry serves it): only the
 * members this project calls, written from its callers here.
 */
package dev.util;

import java.io.IOException;
import java.io.InputStream;

public class StreamUtil {

    /**
     * @return all the bytes left in the stream (it stays open).
     */
    public static byte[] readB(InputStream in) throws IOException {
        return in.readAllBytes();
    }
}
