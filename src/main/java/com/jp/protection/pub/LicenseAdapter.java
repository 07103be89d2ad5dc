package com.jp.protection.pub;

/**
 * The listener of a license host, with empty bodies: override what is needed.
 */
public abstract class LicenseAdapter {

    public void licenseAboutToRead(LicenseReader licenseReader, String licenseType) {
    }

    public void licenseLockRevoked(Object licenseHost, License license, String message) {
    }

    public void licenseLockExpired(Object licenseHost, License license, String message) {
    }
}
