/*
 * Holds a product's identity: an id, an edition and a major and minor version, set in the
 * constructor and read back through getters, with no setter in this class.
 */
package com.jp.protection.pub;

/**
 * Names a product (not a particular license): id, edition and version.
 */
public class ProductInfo {

    /**
     * Stores the arguments as given, without checks, so a null id or edition is kept and its
     * getter returns null.
     */
    public ProductInfo(String id, String edition, int majorVersion, int minorVersion) {
        fID = id;
        fEdition = edition;
        fMajorVersion = majorVersion;
        fMinorVersion = minorVersion;
    }

    protected String fID;

    protected String fEdition;

    protected int fMajorVersion;

    protected int fMinorVersion;

    public String getID() {
        return fID;
    }

    public String getEdition() {
        return fEdition;
    }

    public int getMajorVersion() {
        return fMajorVersion;
    }

    public int getMinorVersion() {
        return fMinorVersion;
    }
}
