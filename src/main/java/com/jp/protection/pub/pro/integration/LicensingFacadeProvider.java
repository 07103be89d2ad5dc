package com.jp.protection.pub.pro.integration;

import java.util.ServiceLoader;

/**
 * A licensing facade: serial-number and evaluation requests. None is installed here.
 */
public abstract class LicensingFacadeProvider {

    /**
     * @return whether a facade is installed (found through java.util.ServiceLoader).
     */
    public static boolean hasProviders() {
        return ServiceLoader.load(LicensingFacadeProvider.class).findFirst().isPresent();
    }
}
