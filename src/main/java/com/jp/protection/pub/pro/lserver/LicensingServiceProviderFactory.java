package com.jp.protection.pub.pro.lserver;

import java.util.Optional;
import java.util.ServiceLoader;

/**
 * Finds the installed licensing-service providers through java.util.ServiceLoader.
 */
public class LicensingServiceProviderFactory {

    protected static final LicensingServiceProviderFactory INSTANCE = new LicensingServiceProviderFactory();

    public static LicensingServiceProviderFactory getInstance() {
        return INSTANCE;
    }

    public boolean hasProviders() {
        return ServiceLoader.load(LicensingServiceProvider.class).findFirst().isPresent();
    }

    /**
     * Makes a new provider for a licensing server.
     * @param name the class name of the installed provider, null for the first one.
     * @param classLoader where the providers are found, null for the context class loader.
     * @return the provider, or null when none is installed under that name.
     */
    public LicensingServiceProvider createProvider(String name, String licensingServerAddress,
                                                   ClassLoader classLoader) {
        ServiceLoader<LicensingServiceProvider> loader = classLoader == null ?
            ServiceLoader.load(LicensingServiceProvider.class) :
            ServiceLoader.load(LicensingServiceProvider.class, classLoader);
        Optional<ServiceLoader.Provider<LicensingServiceProvider>> found = loader.stream().
            filter(p -> name == null || p.type().getName().equals(name)).findFirst();
        LicensingServiceProvider provider = found.isPresent() ? found.get().get() : null;
        if (provider != null) {
            provider.setLicensingServerAddress(licensingServerAddress);
        }
        return provider;
    }
}
