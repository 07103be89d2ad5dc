/*
 * Drives the license wizard through its location step on the Swing thread. A reader aimed at a
 * target path is given to the wizard, Next leads to the location pane, and the source path typed
 * there decides whether Finish is enabled. Finishing copies the source file to the target and
 * closes the wizard, while a failed copy shows one message and leaves the wizard open.
 */
package com.jp.protection.gui.dialogs;

import static org.junit.jupiter.api.Assertions.*;

import com.jp.comp.pane.CustomerPaneTest;
import com.jp.protection.gui.dialogs.panes.LicenseLocationWizardPane;
import com.jp.protection.pub.LicenseReader;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BasicLicenseWizardTest {

    @TempDir
    Path dir;

    /**
     * Depth-first search for the first component of the given type; when text is given it is
     * compared as a button's text, so text only works with button types.
     */
    static <T extends Component> T find(Container c, Class<T> type, String text) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
                return type.cast(child);
            }
            T found = child instanceof Container ? find((Container) child, type, text) : null;
            if (found != null) return found;
        }
        return null;
    }

    BasicLicenseWizard wizardAtFile(Path target, String source) throws Exception {
        BasicLicenseWizard[] w = {null};
        SwingUtilities.invokeAndWait(() -> {
            w[0] = new BasicLicenseWizard(null, new LicenseReader(target.toString()));
            // Next must be clicked to reach the location pane, inside the same Swing call that
            // builds the wizard.
            find(w[0], AbstractButton.class, "Next >").doClick();
        });
        LicenseLocationWizardPane pane = find(w[0], LicenseLocationWizardPane.class, null);
        assertNotNull(pane);
        AbstractButton finish = find(w[0], AbstractButton.class, "Finish");
        // Finish starts disabled before any path is typed.
        assertFalse(finish.isEnabled());
        SwingUtilities.invokeAndWait(() -> find(pane, JTextField.class, null).setText(source));
        return w[0];
    }

    @Test
    void installsALicenseFile() throws Exception {
        // The bytes include a zero, and the comparison below checks the copy byte for byte.
        Path source = Files.write(dir.resolve("bought.lic"), new byte[] {1, 2, 3, 0, 42});
        Path target = dir.resolve("app.lic");
        BasicLicenseWizard wizard = wizardAtFile(target, dir.resolve("missing.lic").toString());
        AbstractButton finish = find(wizard, AbstractButton.class, "Finish");
        // A path to a file that does not exist keeps Finish disabled.
        assertFalse(finish.isEnabled());
        SwingUtilities.invokeAndWait(() -> find(wizard, JTextField.class, null).setText(source.toString()));
        assertTrue(finish.isEnabled());
        SwingUtilities.invokeAndWait(finish::doClick);
        assertArrayEquals(Files.readAllBytes(source), Files.readAllBytes(target));
        // A successful finish disposes the wizard.
        assertFalse(wizard.isDisplayable());
    }

    @Test
    void failedCopyShowsTheErrorAndStays() throws Exception {
        Path source = Files.write(dir.resolve("bought.lic"), new byte[] {7});
        // The target's parent directory does not exist, so the copy fails.
        BasicLicenseWizard wizard = wizardAtFile(dir.resolve("no-dir").resolve("app.lic"), source.toString());
        AbstractButton finish = find(wizard, AbstractButton.class, "Finish");
        assertEquals(1, CustomerPaneTest.closingDialogs(finish::doClick));
        assertTrue(wizard.isDisplayable());
        // Disposed here because the failing finish leaves the wizard open.
        wizard.dispose();
    }
}
