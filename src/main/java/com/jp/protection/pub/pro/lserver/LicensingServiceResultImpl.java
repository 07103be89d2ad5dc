/*
 * Carries a result code and a message fixed by the constructor, and getTicket returns null, so a
 * result of this class holds no ticket to pass to unlockLicense.
 */
package com.jp.protection.pub.pro.lserver;

public class LicensingServiceResultImpl implements LicensingServiceResult {

    public LicensingServiceResultImpl(int result, String message) {
        fResult = result;
        fMessage = message;
    }

    protected int fResult;

    protected String fMessage;

    public int getResult() {
        return fResult;
    }

    public String getMessage() {
        return fMessage;
    }

    public String getTicket() {
        return null;
    }
}
