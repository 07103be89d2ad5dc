/*
 * Stand-in for the licensing server, which is not rebuilt here: a provider
 * whose service refuses every request. It never grants a license or a lock.
 */
package com.jp.protection.pub.pro.lserver.standin;

import com.jp.protection.pub.pro.lserver.BasicLicensingServiceProvider;
import com.jp.protection.pub.pro.lserver.LicenseData;
import com.jp.protection.pub.pro.lserver.LicensingService;
import com.jp.protection.pub.pro.lserver.LicensingServiceResult;
import com.jp.protection.pub.pro.lserver.LicensingServiceResultImpl;

import java.util.Map;

public class StandInLicensingServiceProvider extends BasicLicensingServiceProvider {

    public LicensingService createLicensingService(Map attributes) {
        return new LicensingService() {
            public LicensingServiceResult lockLicense(LicenseData.Request request, Map attributes) {
                return refuse();
            }

            public LicensingServiceResult canLockLicense(LicenseData.Request request, Map attributes) {
                return refuse();
            }

            public LicensingServiceResult getLicense(LicenseData.Request request, Map attributes) {
                return refuse();
            }

            public LicensingServiceResult unlockLicense(String ticket, Map attributes) {
                return refuse();
            }
        };
    }

    protected LicensingServiceResult refuse() {
        return new LicensingServiceResultImpl(2, "Refused: the licensing server at " + fLicensingServerAddress
            + " is a stand-in that grants no license and no lock.");
    }
}
