package com.jp.protection.pub.pro.lserver;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What every licensing-service provider shares: the server address, the
 * listeners and whether the locks its services hold are confirmed.
 */
public abstract class BasicLicensingServiceProvider implements LicensingServiceProvider {

    protected String fLicensingServerAddress;

    protected List<LicensingServiceProviderListener> fListeners =
        new CopyOnWriteArrayList<LicensingServiceProviderListener>();

    protected boolean fConfirmLicenseLocks;

    protected Long fConfirmPeriod;

    public void setLicensingServerAddress(String licensingServerAddress) {
        fLicensingServerAddress = licensingServerAddress;
    }

    public void addLicensingServiceProviderListener(LicensingServiceProviderListener listener) {
        fListeners.add(listener);
    }

    public void removeLicensingServiceProviderListener(LicensingServiceProviderListener listener) {
        fListeners.remove(listener);
    }

    public void fireLicenseLockConfirmed(LicensingService licensingService, String license,
                                         LicensingServiceResult result) {
        for (LicensingServiceProviderListener l : fListeners) {
            l.licenseLockConfirmed(this, licensingService, license, result);
        }
    }

    /**
     * @param confirmPeriod milliseconds between confirmations, null for the provider's own.
     */
    public void setConfirmLicenseLocks(boolean confirmLicenseLocks, Long confirmPeriod) {
        fConfirmLicenseLocks = confirmLicenseLocks;
        fConfirmPeriod = confirmPeriod;
    }

    public void release() {
        fListeners.clear();
    }

    /**
     * @return the message a user should see for this failure (one of reaching
     * the server), or null when it is none of the user's.
     */
    public static String getMessage(Throwable throwable) {
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            if (t instanceof IOException) {
                return t.getMessage() != null ? t.getMessage() : t.toString();
            }
        }
        return null;
    }
}
