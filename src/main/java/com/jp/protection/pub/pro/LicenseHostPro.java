/*
 * Keeps the listeners of a license host and passes revoked or expired lock events to them, stores
 * string properties in the user's Preferences, and builds the attributes that describe this
 * client. Listeners sit in a copy-on-write list, so a listener added or removed while an event is
 * being fired does not disturb that loop. getLicense returns null in this class.
 */
package com.jp.protection.pub.pro;

import com.jp.protection.pub.License;
import com.jp.protection.pub.LicenseAdapter;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.prefs.Preferences;

/**
 * The host of an application's license: its listeners, its secret storage and
 * the context of this client. No license is loaded here: getLicense() is null.
 */
public class LicenseHostPro {

    public static boolean z;

    protected List<LicenseAdapter> fListeners = new CopyOnWriteArrayList<LicenseAdapter>();

    /**
     * userNodeForPackage picks the node from this class's package, so every host run under the
     * same user account reads and writes the same stored values.
     */
    protected Preferences fPreferences = Preferences.userNodeForPackage(LicenseHostPro.class);

    protected boolean fVerbose;

    protected Context fContext = new Context();

    public void addLicenseHostListener(LicenseAdapter listener) {
        fListeners.add(listener);
    }

    public void removeLicenseHostListener(LicenseAdapter listener) {
        fListeners.remove(listener);
    }

    /**
     * Calls each listener in the order it was added, and passes on the host argument as given
     * rather than this.
     */
    public void fireLicenseLockRevoked(LicenseHostPro licenseHost, License license, String message) {
        for (LicenseAdapter l : fListeners) {
            l.licenseLockRevoked(licenseHost, license, message);
        }
    }

    public void fireLicenseLockExpired(LicenseHostPro licenseHost, License license, String message) {
        for (LicenseAdapter l : fListeners) {
            l.licenseLockExpired(licenseHost, license, message);
        }
    }

    /**
     * Returns defaultValue when the key has no stored value.
     */
    public String loadSecretStorageProperty(String key, String defaultValue) {
        return fPreferences.get(key, defaultValue);
    }

    public void saveSecretStorageProperty(String key, String value) {
        fPreferences.put(key, value);
    }

    public License getLicense() {
        return null;
    }

    public Date getLicenseExpireInfo(License license) {
        return license.getLicenseExpireDate();
    }

    public boolean isVerbose() {
        return fVerbose;
    }

    public Context getContext() {
        return fContext;
    }

    /**
     * This client as a licensing server sees it.
     */
    public static class Context {

        /**
         * @return host name and user of this client, and its MAC address when asked.
         */
        public Map<String, String> createAttributes(boolean acquireMACAddress) {
            Map<String, String> attributes = new HashMap<String, String>();
            // The user name comes from the JVM system properties and is put in first, so it stays
            // in the map even when the host lookup below fails.
            attributes.put("user", System.getProperty("user.name"));
            try {
                // getLocalHost throws UnknownHostException, which is an IOException, when the
                // local name cannot be resolved; the catch then leaves out both host and mac.
                attributes.put("host", InetAddress.getLocalHost().getHostName());
                if (acquireMACAddress) {
                    for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                        // Loopback interfaces are skipped, and getHardwareAddress gives null for
                        // an interface without an address; the length check also drops an empty
                        // address.
                        byte[] mac = ni.isLoopback() ? null : ni.getHardwareAddress();
                        if (mac != null && mac.length > 0) {
                            StringBuilder sb = new StringBuilder();
                            for (byte b : mac) {
                                // Each byte becomes two uppercase hex digits joined by dashes;
                                // %02X on a negative byte prints its unsigned value, so -1 gives
                                // FF and the bytes 0, 26 give "00-1A".
                                sb.append(sb.length() == 0 ? "" : "-").append(String.format("%02X", b));
                            }
                            attributes.put("mac", sb.toString());
                            // Only the first interface that yields an address is used, in the
                            // order getNetworkInterfaces returns them.
                            break;
                        }
                    }
                }
            } catch (IOException e) {
                // the host name or MAC address stays out
            }
            return attributes;
        }
    }
}
