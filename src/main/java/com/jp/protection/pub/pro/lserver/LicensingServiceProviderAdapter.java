/*
 * Gives licenseLockConfirmed an empty body, so a subclass overrides it only when it needs to know
 * about confirmed locks.
 */
package com.jp.protection.pub.pro.lserver;

public abstract class LicensingServiceProviderAdapter implements LicensingServiceProviderListener {

    public void licenseLockConfirmed(LicensingServiceProvider licensingServiceProvider,
                                     LicensingService licensingService,
                                     String license,
                                     LicensingServiceResult result) {
    }
}
