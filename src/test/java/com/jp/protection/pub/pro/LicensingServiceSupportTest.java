/*
 * Exercises the licensing-server side of a host. A support object built on a LicenseHostPro stores
 * the server address and reports each lock, obtain and unlock attempt through a result object. It
 * also turns caught exceptions into results, and relays lock confirmations from its provider to
 * the host's listeners as revoked or expired events. Each test gets a fresh host and support,
 * because JUnit creates a new instance per test method by default. release() comes after the
 * provider checks, because it detaches the support from the provider.
 */
package com.jp.protection.pub.pro;

import static org.junit.jupiter.api.Assertions.*;

import com.jp.protection.pub.License;
import com.jp.protection.pub.LicenseAdapter;
import com.jp.protection.pub.ProductInfo;
import com.jp.protection.pub.pro.lserver.BasicLicensingServiceProvider;
import com.jp.protection.pub.pro.lserver.LicensingServiceResultImpl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class LicensingServiceSupportTest {

    LicenseHostPro host = new LicenseHostPro();

    LicensingServiceSupport support = new LicensingServiceSupport(host);

    @Test
    void licensingServerClientIsRefused() {
        // Saves the current address so that the finally block can put it back, or remove the
        // stored entry when there was none, even if an assertion fails.
        String saved = support.getLicensingServerAddress();
        try {
            support.setLicensingServerAddress("localhost:8090");
            assertEquals("localhost:8090", support.getLicensingServerAddress());
        } finally {
            if (saved == null) host.fPreferences.remove(""); else support.setLicensingServerAddress(saved);
        }
        // Even with an address set, locking fails: lock, canLockLicense and unlock report result
        // 3. obtainLicense below reports 2 and keeps no license bytes.
        assertFalse(support.lockLicense(false));
        assertEquals(3, support.getLockResult().getResult());
        assertFalse(support.isLockOK());
        assertEquals(3, support.canLockLicense().getResult());

        assertFalse(support.obtainLicense("localhost:8090", new ProductInfo("charts", "pro", 1, 0)));
        assertEquals(2, support.getObtainLicenseResult().getResult());
        assertNull(support.getObtainedLicenseBytes());

        assertFalse(support.unlockLicense());
        assertEquals(3, support.getUnlockLicenseResult().getResult());
    }

    @Test
    void userMessageOnlyForFailuresReachingTheServer() {
        // A RuntimeException wrapping an IOException counts as a failure that reached the server:
        // result 2, carrying the IOException's own message "server unreachable". Any other
        // exception, here a NullPointerException, gives result 3 and no message.
        LicensingServiceResultImpl unreachable = (LicensingServiceResultImpl)
            LicensingServiceSupport.createResult(new RuntimeException(new IOException("server unreachable")));
        assertEquals(2, unreachable.getResult());
        assertEquals("server unreachable", unreachable.getMessage());
        assertEquals(3, LicensingServiceSupport.createResult(new NullPointerException()).getResult());
        assertNull(LicensingServiceSupport.createResult(new NullPointerException()).getMessage());
    }

    @Test
    void revokedOrExpiredLockReachesTheHost() {
        List<String> events = new ArrayList<String>();
        host.addLicenseHostListener(new LicenseAdapter() {
            public void licenseLockRevoked(Object licenseHost, License license, String message) {
                events.add("revoked " + message);
            }

            public void licenseLockExpired(Object licenseHost, License license, String message) {
                events.add("expired " + message);
            }
        });
        // Confirmations are fired on the provider directly. Result 4 marks the lock revoked, 5
        // marks it expired, and 1 does neither. So the events list ends with exactly two entries,
        // each carrying its result's message.
        BasicLicensingServiceProvider provider = (BasicLicensingServiceProvider) support.getLicensingServiceProvider();
        provider.fireLicenseLockConfirmed(null, null, new LicensingServiceResultImpl(4, "taken back"));
        assertTrue(support.isLockRevoked());
        provider.fireLicenseLockConfirmed(null, null, new LicensingServiceResultImpl(5, "timed out"));
        assertTrue(support.isLockExpired());
        provider.fireLicenseLockConfirmed(null, null, new LicensingServiceResultImpl(1, "still held"));
        assertEquals(List.of("revoked taken back", "expired timed out"), events);
        support.release();
    }

    @Test
    void releaseDetaches() {
        BasicLicensingServiceProvider provider = (BasicLicensingServiceProvider) support.getLicensingServiceProvider();
        // After release() the support has no provider, so a revoking confirmation fired on the
        // reference kept above no longer changes the support's state.
        support.release();
        assertFalse(support.hasLicensingServiceProvider());
        provider.fireLicenseLockConfirmed(null, null, new LicensingServiceResultImpl(4, "taken back"));
        assertFalse(support.isLockRevoked());
        // only a release during the JVM's shutdown leaves the host
        assertTrue(host.fListeners.contains(support));
        support.release(true);
        assertFalse(host.fListeners.contains(support));
    }
}
