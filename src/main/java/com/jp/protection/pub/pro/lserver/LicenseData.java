package com.jp.protection.pub.pro.lserver;

/**
 * What goes to a licensing server (a request) and comes back (a response).
 */
public interface LicenseData {

    interface Request {
    }

    interface Response {

        byte[] getLicenseBytes();
    }
}
