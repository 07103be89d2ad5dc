package com.jp.protection.pub.pro.lserver;

public interface LicensingServiceProviderListener {

    /**
     * The server answered the confirmation of a license lock that a service holds.
     */
    void licenseLockConfirmed(LicensingServiceProvider licensingServiceProvider,
                              LicensingService licensingService,
                              String license,
                              LicensingServiceResult result);
}
