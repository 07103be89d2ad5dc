/*
 * Gives the request side of LicenseData a mutable form: RequestImpl holds the license and product
 * values that a licensing-server request carries, and each value has its own setter. The fields
 * have no getters here, so subclasses and classes in this package read them directly. No setter
 * checks its value, and an unset field keeps the Java default of 0 or null.
 */
package com.jp.protection.pub.pro.lserver;

import java.util.Date;

/**
 * Declares no members of its own and only encloses the request class.
 */
public class LicenseDataImpl implements LicenseData {

    /**
     * A request for a license or a lock of one: the product and the license it names.
     */
    public static class RequestImpl implements Request {

        /**
         * Codes such as this one are plain ints with no range check.
         */
        protected int fLicenseType;

        protected String fLicenseNumber;

        protected int fNumberCopies;

        protected String fProduct;

        protected String fProductEdition;

        protected int fProductMajorVersion;

        protected int fProductMinorVersion;

        protected int fUserLicensingModel;

        protected int fLicenseOptions;

        protected Date fLicenseIssueDate;

        protected Date fLicenseExpireInfo;

        public void setLicenseType(int licenseType) {
            fLicenseType = licenseType;
        }

        public void setLicenseNumber(String licenseNumber) {
            fLicenseNumber = licenseNumber;
        }

        public void setNumberCopies(int numberCopies) {
            fNumberCopies = numberCopies;
        }

        public void setProduct(String product) {
            fProduct = product;
        }

        public void setProductEdition(String productEdition) {
            fProductEdition = productEdition;
        }

        public void setProductMajorVersion(int productMajorVersion) {
            fProductMajorVersion = productMajorVersion;
        }

        public void setProductMinorVersion(int productMinorVersion) {
            fProductMinorVersion = productMinorVersion;
        }

        public void setUserLicensingModel(int userLicensingModel) {
            fUserLicensingModel = userLicensingModel;
        }

        public void setLicenseOptions(int licenseOptions) {
            fLicenseOptions = licenseOptions;
        }

        /**
         * Keeps the caller's Date object itself, so a later change to that Date also changes the
         * request; setLicenseExpireInfo works the same way.
         */
        public void setLicenseIssueDate(Date licenseIssueDate) {
            fLicenseIssueDate = licenseIssueDate;
        }

        public void setLicenseExpireInfo(Date licenseExpireInfo) {
            fLicenseExpireInfo = licenseExpireInfo;
        }
    }
}
