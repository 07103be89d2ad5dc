package com.jp.protection.pub.pro.lserver;

/**
 * A licensing server's answer: 1 when granted, another code when not
 * (4: the lock is revoked, 5: the lock has expired), with its message.
 */
public interface LicensingServiceResult {

    int getResult();

    String getMessage();

    /**
     * @return the ticket of a granted lock, which unlocks it.
     */
    String getTicket();

    /**
     * The answer to a license request, carrying the license.
     */
    interface LicenseResult extends LicensingServiceResult {

        LicenseData.Response getResponse();
    }
}
