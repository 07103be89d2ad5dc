package com.jp.protection.pub.pro.lserver;

import java.util.Map;

/**
 * The requests a licensing server answers; attributes describe the client.
 */
public interface LicensingService {

    LicensingServiceResult lockLicense(LicenseData.Request request, Map attributes);

    LicensingServiceResult canLockLicense(LicenseData.Request request, Map attributes);

    LicensingServiceResult getLicense(LicenseData.Request request, Map attributes);

    LicensingServiceResult unlockLicense(String ticket, Map attributes);
}
