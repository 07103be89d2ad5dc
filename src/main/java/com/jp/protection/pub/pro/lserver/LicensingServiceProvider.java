package com.jp.protection.pub.pro.lserver;

import java.util.Map;

/**
 * Connects to one licensing server and makes services that talk to it.
 */
public interface LicensingServiceProvider {

    void setLicensingServerAddress(String licensingServerAddress);

    LicensingService createLicensingService(Map attributes);

    void addLicensingServiceProviderListener(LicensingServiceProviderListener listener);

    void removeLicensingServiceProviderListener(LicensingServiceProviderListener listener);

    void release();
}
