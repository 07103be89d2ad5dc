package com.jp.protection.pub;

import java.util.Date;

/**
 * A license of a product: what a licensing-server request is built from.
 * No license is loaded in this project, so nothing implements it here.
 */
public interface License {

    int getLicenseType();

    String getLicenseNumber();

    int getNumberCopies();

    String getProduct();

    String getProductEdition();

    int getProductMajorVersion();

    int getProductMinorVersion();

    int getUserLicensingModel();

    int getLicenseOptions();

    Date getLicenseIssueDate();

    Date getLicenseExpireDate();

    String getLicensingServerAddress();
}
