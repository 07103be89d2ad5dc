/*
 * Replacement for the outside dev.* library (no registry serves it): only the
 * members this project calls, written from its callers here.
 */
package dev.net;

import java.util.prefs.Preferences;

public class HttpProxy {

    protected static final String[] KEYS = {"http.proxyHost", "http.proxyPort", "http.nonProxyHosts"};

    /**
     * Sets the http proxy system properties that the node holds, under the same keys.
     */
    public static void applyFromPreferences(Preferences node) {
        for (String key : KEYS) {
            String value = node.get(key, null);
            if (value != null) {
                System.setProperty(key, value);
            }
        }
    }
}
