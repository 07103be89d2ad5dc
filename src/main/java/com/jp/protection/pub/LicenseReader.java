package com.jp.protection.pub;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The license file of an application: where a license is installed.
 */
public class LicenseReader {

    public LicenseReader(String licenseFileName) {
        fLicenseFileName = licenseFileName;
    }

    protected String fLicenseFileName;

    public String getLicenseFileName() {
        return fLicenseFileName;
    }

    /**
     * @return a stream that writes the license file.
     */
    public OutputStream getLicenseOutputStream() throws IOException {
        return new FileOutputStream(fLicenseFileName);
    }
}
