package com.jp.protection.gui.dialogs;

import com.jp.protection.gui.dialogs.panes.LicenseLocationWizardPane;
import com.jp.protection.gui.dialogs.panes.LicensingWizardPane;
import com.jp.protection.pub.LicenseReader;

import dev.gui.wizard.WizardDialog;

import java.awt.Window;

/**
 * The wizard that gets a license: the choice of how (LicensingWizardPane),
 * then the license file to install (LicenseLocationWizardPane) into the
 * LicenseReader's file.
 */
public class BasicLicenseWizard extends WizardDialog {

    protected LicenseReader fLicenseReader;

    public BasicLicenseWizard(Window owner, LicenseReader licenseReader) {
        super(owner);
        fLicenseReader = licenseReader;
        addPane(new LicensingWizardPane());
        addPane(new LicenseLocationWizardPane());
        pack();
        setLocationRelativeTo(owner);
    }

    public LicenseReader getLicenseReader() {
        return fLicenseReader;
    }
}
