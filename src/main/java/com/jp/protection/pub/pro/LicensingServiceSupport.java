/*
 * Manages a client's connection to a licensing server on behalf of a LicenseHostPro. It builds one
 * provider and one service when they are first needed, then uses them to lock, confirm, unlock and
 * obtain licenses, keeping the last result of each operation in a field. The server address comes
 * from the loaded license, and falls back to a value in the host's secret storage. A provider
 * listener turns confirmation codes 4 and 5 into revoked and expired events on the host. release()
 * drops the provider, the service and the lock state; it runs when the host rereads its license
 * and, through a shutdown hook, when the JVM exits.
 */
package com.jp.protection.pub.pro;

import com.jp.protection.pub.License;
import com.jp.protection.pub.LicenseAdapter;
import com.jp.protection.pub.LicenseReader;
import com.jp.protection.pub.ProductInfo;
import com.jp.protection.pub.pro.lserver.BasicLicensingServiceProvider;
import com.jp.protection.pub.pro.lserver.LicenseData;
import com.jp.protection.pub.pro.lserver.LicenseDataImpl;
import com.jp.protection.pub.pro.lserver.LicensingService;
import com.jp.protection.pub.pro.lserver.LicensingServiceProvider;
import com.jp.protection.pub.pro.lserver.LicensingServiceProviderAdapter;
import com.jp.protection.pub.pro.lserver.LicensingServiceProviderFactory;
import com.jp.protection.pub.pro.lserver.LicensingServiceProviderListener;
import com.jp.protection.pub.pro.lserver.LicensingServiceResult;
import com.jp.protection.pub.pro.lserver.LicensingServiceResultImpl;

import dev.net.HttpProxy;
import dev.util.StringUtils;

import java.util.Map;
import java.util.prefs.Preferences;

public class LicensingServiceSupport extends LicenseAdapter {

    /**
     * Registering with the host is what makes licenseAboutToRead fire. The registration is undone
     * only inside release(boolean), on the paths described there.
     */
    public LicensingServiceSupport(LicenseHostPro licenseHost) {
        fLicenseHost = licenseHost;
        fLicenseHost.addLicenseHostListener(this);
    }

    /**
     * Dropping the provider and service means the next getLicensingService call builds a provider
     * from the reread license's server address. Any held lock and confirmation results are
     * discarded too.
     */
    @Override
    public void licenseAboutToRead(LicenseReader licenseReader, String licenseType) {
        /**
         * If license reread update whatever can be update.
         */
        release();
    }

    public String getProviderName() {
        return fProviderName;
    }

    public void setProviderName(String providerName) {
        fProviderName = providerName;
    }

    public String getLicensingServerAddress() {
        // The address is kept in the host's secret storage under the key held in strings[1]; null
        // comes back when nothing was saved.
        return fLicenseHost.loadSecretStorageProperty(strings[1], null);
    }

    public void setLicensingServerAddress(String licensingServerAddress) {
        fLicenseHost.saveSecretStorageProperty(strings[1], licensingServerAddress);
    }

    public boolean isLicensingServerAddressKnown() {
        // Only the loaded license is consulted, not the stored address. So this is false when no
        // license is loaded or the license has no address, even after setLicensingServerAddress
        // was called.
        License l = fLicenseHost.getLicense();
        return l != null && !StringUtils.noValue(l.getLicensingServerAddress());
    }

    /**
     * Runs release(true) at JVM exit. The true flag skips removing this hook, which the runtime
     * refuses while shutting down, and unregisters from the host instead.
     */
    protected Thread fShutdownHook = new Thread() {
        @Override
        public void run() {
            release(true);
        }
    };

    protected String fLicensingServerAddress;

    protected LicenseHostPro fLicenseHost;

    protected String fProviderName;

    /**
     * Created by getLicensingServiceProvider and cleared by release; while it is set, the shutdown
     * hook is registered.
     */
    protected LicensingServiceProvider fLicensingServiceProvider;

    protected LicensingService fLicensingService;

    public boolean hasLicensingServiceProvider() {
        return fLicensingServiceProvider != null;
    }

    /**
     * Builds a standalone provider for the given address that is not cached, listened to or
     * hooked, so the caller must release it, as obtainLicense does in its finally block.
     */
    public LicensingServiceProvider createLicensingServiceProvider(String licensingServerAddress) {
        return LicensingServiceProviderFactory.getInstance().
        createProvider(fProviderName, licensingServerAddress, null);

    }

    public LicensingService createLicensingService(LicensingServiceProvider licensingServiceProvider) {
        return licensingServiceProvider.createLicensingService(createAttributes());
    }

    protected LicensingServiceProvider getLicensingServiceProvider() {
        // Address resolution: the license's own server address wins. A missing or empty one, for
        // example when no license is loaded, falls back to the secret-storage address.
        if (fLicensingServiceProvider == null) {
            String licensingServerAddress = null;
            if (fLicenseHost.getLicense() != null) {
                licensingServerAddress = fLicenseHost.getLicense().getLicensingServerAddress();
            }
            if (StringUtils.noValue(licensingServerAddress)) {
                licensingServerAddress = getLicensingServerAddress();
            }
            fLicensingServiceProvider = LicensingServiceProviderFactory.getInstance().
            createProvider(fProviderName, licensingServerAddress, null);
            // addShutdownHook rejects a hook that is already registered. Building a new provider
            // therefore relies on release(false) having removed the hook when the previous
            // provider was dropped.
            Runtime.getRuntime().addShutdownHook(fShutdownHook);
            fLicensingServiceProvider.addLicensingServiceProviderListener(fLicensingServiceProviderListener);
            // Only the basic provider gets setConfirmLicenseLocks(true, null); other provider
            // types are left as the factory made them.
            if (fLicensingServiceProvider instanceof BasicLicensingServiceProvider) {
                ((BasicLicensingServiceProvider)fLicensingServiceProvider).setConfirmLicenseLocks(true, null);
            }
        }
        return fLicensingServiceProvider;
    }

    public LicensingServiceResult getLockResult() {
        return fLockResult;
    }

    public LicensingServiceResult getConfirmLockResult() {
        return fConfirmLockResult;
    }

    public LicensingServiceResult getObtainLicenseResult() {
        return fObtainLicenseResult;
    }

    public void setLockResult(LicensingServiceResult lr) {
        fLockResult = lr;
    }

    /**
     * Records every confirmation result. Code 4 fires a revoked event and code 5 an expired event
     * on the host; other codes are only stored, and isLockOK reads the stored value afterwards.
     */
    protected LicensingServiceProviderListener fLicensingServiceProviderListener =
        new LicensingServiceProviderAdapter() {
        @Override
        public void licenseLockConfirmed(LicensingServiceProvider licensingServiceProvider,
                                         LicensingService licensingService,
                                         String license,
                                         LicensingServiceResult result) {
            fConfirmLockResult = result;
            switch (fConfirmLockResult.getResult()) {
            case 4:
                fLicenseHost.fireLicenseLockRevoked(fLicenseHost, fLicenseHost.getLicense(), fConfirmLockResult.getMessage());
                // When LicenseHostPro.z is set, code 4 falls through and fires the expired event
                // as well as the revoked one.
                if (!LicenseHostPro.z) {
                    break;
                }
                // falls through
            case 5:
                fLicenseHost.fireLicenseLockExpired(fLicenseHost, fLicenseHost.getLicense(), fConfirmLockResult.getMessage());
                break;
            default:
            }
        }
    };

    protected LicensingServiceResult fObtainLicenseResult;

    protected LicensingServiceResult fLockResult;

    protected LicensingServiceResult fConfirmLockResult;

    /**
     * Copies the loaded license's fields into a lock request. The host must hold a license, since
     * it is dereferenced without a null check.
     */
    private LicenseDataImpl.RequestImpl buildRequest() {
        LicenseDataImpl.RequestImpl r = new LicenseDataImpl.RequestImpl();
        License license = fLicenseHost.getLicense();
        r.setLicenseType(license.getLicenseType());
        r.setLicenseNumber(license.getLicenseNumber());
        r.setNumberCopies(license.getNumberCopies());
        r.setProduct(license.getProduct());
        r.setProductEdition(license.getProductEdition());
        r.setProductMajorVersion(license.getProductMajorVersion());
        r.setProductMinorVersion(license.getProductMinorVersion());
        r.setUserLicensingModel(license.getUserLicensingModel());
        r.setLicenseOptions(license.getLicenseOptions());
        r.setLicenseIssueDate(license.getLicenseIssueDate());
        r.setLicenseExpireInfo(fLicenseHost.getLicenseExpireInfo(license));
        return r;
    }

    /**
     * Builds a product-only request with license type 3 and no license number or copies, for
     * asking the server for a license rather than locking an existing one.
     */
    public static LicenseData.Request createRequest(ProductInfo productInfo) {
        LicenseDataImpl.RequestImpl r = new LicenseDataImpl.RequestImpl();
        r.setLicenseType(3);
        r.setProduct(productInfo.getID());
        r.setProductEdition(productInfo.getEdition());
        r.setProductMajorVersion(productInfo.getMajorVersion());
        r.setProductMinorVersion(productInfo.getMinorVersion());
        return r;
    }

    public synchronized boolean lockLicense(boolean requestNewLicenseLock) {
        // With a good lock and requestNewLicenseLock false, this returns true at once with no
        // server call. With true, it unlocks first and then locks again. Without a good lock, it
        // always asks the server.
        boolean lockOK = isLockOK();
        boolean result = lockOK && !requestNewLicenseLock;
        if (!result) {
            try {
                if (lockOK && requestNewLicenseLock) {
                    unlockLicense();
                }
                LicensingService ls = getLicensingService();
                if (ls != null) {
                    fLockResult = ls.lockLicense(buildRequest(), createAttributes());
                    // A fresh lock voids the earlier confirmation, which isLockOK would otherwise
                    // still apply.
                    fConfirmLockResult = null;
                    result = fLockResult.getResult() == 1;
                }
            } catch (RuntimeException e) {
                // Failures, including ones thrown while building the service, become a code 2 or 3
                // result, so getLockResult explains a false return.
                fLockResult = createResult(e);
                error(e);
            }
        }
        return result;
    }

    /**
     * Obtains a license specifying only the product (not the license number etc.)
     * @param licensingServerAddress - licensing server address where to obtain the license.
     * @param productInfo - specifies a product (not a particular license).
     * @return true if obtained.
     */
    public synchronized boolean obtainLicense(String licensingServerAddress,
                                              ProductInfo productInfo) {
        boolean result = false;
        // Uses a throwaway provider and leaves the cached provider, service and lock untouched.
        // The finally block releases it whether or not the request succeeds.
        LicensingServiceProvider lsp = createLicensingServiceProvider(licensingServerAddress);
        try {
            LicensingService ls = createLicensingService(lsp);
            if (ls != null) {
                result = obtainLicense(ls, productInfo);
            }
        } catch (RuntimeException e) {
            fObtainLicenseResult = createResult(e);
            error(e);
        } finally {
            if (lsp != null) {
                lsp.release();
            }
        }
        return result;
    }

    public synchronized boolean obtainLicense(LicensingService licensingService,
                                              ProductInfo productInfo) {
        boolean result = false;
        try {
            fObtainLicenseResult =
                licensingService.getLicense(createRequest(productInfo), createAttributes());
            // Success is code 1. The stored result is what getObtainedLicenseBytes reads later.
            result = fObtainLicenseResult.getResult() == 1;
        } catch (RuntimeException e) {
            fObtainLicenseResult = createResult(e);
            error(e);
        }
        return result;
    }

    public byte[] getObtainedLicenseBytes() {
        byte[] result = null;
        // createResult only builds codes 2 and 3. A code 1 result here therefore came from the
        // service, and is cast to a LicenseResult to reach the license bytes.
        if (fObtainLicenseResult != null &&
            fObtainLicenseResult.getResult() == 1) {
            result =
                    ((LicensingServiceResult.LicenseResult)fObtainLicenseResult).getResponse().getLicenseBytes();
        }
        return result;
    }

    public static LicensingServiceResult createResult(RuntimeException e) {
        // Code 2 when the provider can extract a user-facing message from the exception; code 3
        // with a null message when it cannot.
        String userMessage = getUserMessage(e);
        return
        new LicensingServiceResultImpl(
            userMessage != null ?
                2 :
                3,
            userMessage
        );
    }

    public synchronized LicensingServiceResult canLockLicense() {
        LicensingServiceResult result;
        try {
            // The result is returned but not stored, so it does not change isLockOK or the lock
            // fields.
            result = getLicensingService().canLockLicense(buildRequest(), createAttributes());
        } catch (RuntimeException e) {
            result = createResult(e);
            error(e);
        }
        return result;
    }

    public boolean isLockOK() {
        // The lock needs code 1, and once a confirmation has arrived it must also be code 1 or 4.
        // Example: lock 1 with confirmation 5 gives false, while lock 1 with no confirmation yet
        // gives true.
        boolean result =
            fLockResult != null &&
            fLockResult.getResult() == 1;
        if (fConfirmLockResult != null) {
            result &= fConfirmLockResult.getResult() == 1 ||
            fConfirmLockResult.getResult() == 4;
        }
        return result;
    }

    /**
     * @return true if server revoked this license lock.
     */
    public boolean isLockRevoked() {
        boolean result = fConfirmLockResult != null &&
        fConfirmLockResult.getResult() == 4;
        return result;
    }

    /**
     * @return true if server decided that this license lock has expired.
     */
    public boolean isLockExpired() {
        boolean result = fConfirmLockResult != null &&
        fConfirmLockResult.getResult() == 5;
        return result;
    }

    public synchronized boolean unlockLicense() {
        // Without a good lock, no server call is made. The result is code 3 with the message from
        // strings[2], so the method returns false.
        if (isLockOK()) {
            try {
                fUnlockLicenseResult =
                getLicensingService().unlockLicense(fLockResult.getTicket(), createAttributes());
            } catch (RuntimeException e) {
                fUnlockLicenseResult = createResult(e);
                error(e);
                // With LicenseHostPro.z set, the error result is replaced by the same code 3
                // result used when no lock is held.
                if (LicenseHostPro.z) {
                    fUnlockLicenseResult =
                        new LicensingServiceResultImpl(
                                3,
                                strings[2]);
                }
            }
        } else {
            fUnlockLicenseResult =
                new LicensingServiceResultImpl(
                        3,
                        strings[2]);
        }
        // Lock state is cleared whatever the outcome. After any unlock, isLockOK stays false until
        // lockLicense succeeds again.
        fLockResult = null;
        fConfirmLockResult = null;
        return fUnlockLicenseResult.getResult() == 1;
    }

    public LicensingServiceResult getUnlockLicenseResult() {
        return fUnlockLicenseResult;
    }

    protected LicensingServiceResult fUnlockLicenseResult;

    private Map createAttributes() {
        // Built fresh for every request from the host's context, so a change to the MAC-address
        // flag applies from the next call on.
        return fLicenseHost.getContext().createAttributes(isAcquireMACAddress());
    }

    protected boolean fAcquireMACAddress = true;

    public boolean isAcquireMACAddress() {
        return fAcquireMACAddress;
    }

    public void setAcquireMACAddress(boolean acquireMACAddress) {
        fAcquireMACAddress = acquireMACAddress;
    }

    /**
     * Source of the network node read by applyHttpProxy; when it is null, proxy setup is skipped.
     */
    protected Preferences fPreferences;

    public static boolean z;

    public LicensingService getLicensingService() {
        return getLicensingService(false);
    }

    public LicensingService getLicensingService(boolean create) {
        // Rebuilt when no service exists, when the caller forces it, or when isHttpProxyChanged
        // reports a change. The proxy is applied before the provider is created or reused. The
        // first getLicensingServiceProvider call only ensures creation; the second returns the
        // same cached instance.
        if (fLicensingService == null || create || isHttpProxyChanged()) {
            applyHttpProxy();
            getLicensingServiceProvider();
            fLicensingService = getLicensingServiceProvider().createLicensingService(createAttributes());
        }
        return fLicensingService;
    }

    public static String getUserMessage(Throwable throwable) {
        return BasicLicensingServiceProvider.getMessage(throwable);
    }

    protected void error(String message) {
        // Messages go to stderr only when the host is verbose. Otherwise errors show only through
        // the stored results.
        if (fLicenseHost.isVerbose()) {
            System.err.println(message);
        }
    }

    protected void error(Throwable throwable) {
        if (fLicenseHost.isVerbose()) {
            throwable.printStackTrace();
        }
    }

    public synchronized void release(boolean duringJVMShutdown) {
        try {
            // Teardown errors are reported but never stop the fields below from being cleared.
            if (fLicensingServiceProvider != null) {
                fLicensingServiceProvider.removeLicensingServiceProviderListener(fLicensingServiceProviderListener);
                fLicensingServiceProvider.release();
            }
        } catch (Exception e) {
            error(e);
        }
        fLicensingServiceProvider = null;
        fLicensingService = null;
        fLockResult = null;
        fConfirmLockResult = null;
        // On a normal release, the hook is removed and the method returns with the host listener
        // still registered. Removal throws if the JVM is already shutting down; execution then
        // reaches the listener removal only when LicenseHostPro.z is set.
        if (!duringJVMShutdown) {
            try {
                /**
                 * Fails if the JVM is already shutting down.
                 */
                Runtime.getRuntime().removeShutdownHook(fShutdownHook);
                return;
            } catch (Exception e) {
                if (!LicenseHostPro.z) {
                    return;
                }
            }
        }
        // Reached on the shutdown path, or after a failed hook removal with LicenseHostPro.z set.
        fLicenseHost.removeLicenseHostListener(this);
    }

    public void release() {
        release(false);
    }

    public Preferences getPreferences() {
        return fPreferences;
    }

    public void setPreferences(Preferences preferences) {
        fPreferences = preferences;
    }

    /**
     * Specific application may support resetting its http proxy on the fly.
     */
    protected boolean isHttpProxyChanged() {
        return false;
    }

    /**
     * Applies the http proxy settings kept in a node of the preferences, if any.
     */
    protected void applyHttpProxy() {
        // Proxy settings are read from the child node of the preferences named by strings[0].
        Preferences networkPrefs = getPreferences();
        if (networkPrefs != null) {
            HttpProxy.applyFromPreferences(
                networkPrefs.node(strings[0]));
        }
    }

    /**
     * Resolved once at class load: the preferences node name, the secret-storage key and the
     * unlock failure message.
     */
    private static final String[] strings = {
        decode(""),
        decode(""),
        decode("")
    };

    /**
     * XORs each character with a repeating five-value key.
     */
    private static String decode(String encoded) {
        // Each character is XORed with one of five keys chosen by its index modulo 5. For example,
        // index 7 uses the remainder-2 key and index 5 starts the cycle again. Because XOR undoes
        // itself, applying this twice gives back the input.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
                key = 115;
                break;
            case 1:
                key = 62;
                break;
            case 2:
                key = 117;
                break;
            case 3:
                key = 101;
                break;
            default:
                key = 56;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interned, so equal results share one String instance.
        return new String(chars).intern();
    }
}
