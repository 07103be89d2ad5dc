/*
 * Drives the licensing wizard pane without any dialog. activated() sets an option mask, activates
 * the pane as if the user reached it by Next, and waits for the Swing event queue. shown() then
 * reports which of the five choice buttons are visible. The tests check that the option bits and
 * the installed providers decide the visible choices and the default selection. They also check
 * that the selected button maps to an operation constant, and that next() gives a pane name only
 * while some operation is chosen.
 */
package com.jp.protection.gui.dialogs.panes;

import static org.junit.jupiter.api.Assertions.*;

import dev.gui.wizard.WizardDialog;

import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class LicensingWizardPaneTest {

    static LicensingWizardPane activated(int options) throws Exception {
        LicensingWizardPane pane = new LicensingWizardPane();
        pane.setOptions(options);
        pane.activate(WizardDialog.NEXT);
        // invokeAndWait runs the empty task only after every event queued before it, so any work
        // activate posted to the event thread is finished before visibility is read; it must not
        // be called from the event thread itself.
        SwingUtilities.invokeAndWait(() -> { });
        return pane;
    }

    /**
     * Lists the visible buttons in a fixed order, separated by spaces, e.g. "file offline"; trim
     * drops the trailing space, and the result is an empty string when no button is visible.
     */
    static String shown(LicensingWizardPane pane) {
        JRadioButton[] all = {pane.rbtnGetLS, pane.rbtnEnterSerial, pane.rbtnSpecifyFile,
            pane.rbtnRequestEvaluation, pane.rbtnRequestOffline};
        String[] names = {"server", "serial", "file", "evaluation", "offline"};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < all.length; i++) {
            if (all[i].isVisible()) sb.append(names[i]).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    void choosingHowToGetALicense() throws Exception {
        // 30 is 0x10 | 0x8 | 0x4 | 0x2; the second test uses 0x20 in place of 0x10 and shows
        // server and file instead.
        LicensingWizardPane pane = activated(30);
        assertEquals("file offline", shown(pane));
        assertTrue(pane.rbtnSpecifyFile.isSelected());
        assertEquals(LicensingWizardPane.OPERATION_CHOOSE_FILE, pane.getSelectedOperation());
        assertNotNull(pane.next());
        pane.rbtnRequestOffline.doClick();
        assertEquals(LicensingWizardPane.OPERATION_GET_OFFLINE, pane.getSelectedOperation());
        // Clearing the group leaves no button selected, which maps to OPERATION_NONE, and next()
        // then names no pane.
        pane.fButtonGroup.clearSelection();
        assertEquals(LicensingWizardPane.OPERATION_NONE, pane.getSelectedOperation());
        assertNull(pane.next());
    }

    @Test
    void optionBitsAndInstalledProvidersDecideTheChoices() throws Exception {
        // the licensing-server provider is installed, no licensing facade is
        LicensingWizardPane pane = activated(0x20 | 0x8 | 0x4 | 0x2);
        assertEquals("server file", shown(pane));
        assertTrue(pane.rbtnGetLS.isSelected());
        assertEquals(LicensingWizardPane.OPERATION_GET_FROM_LS, pane.getSelectedOperation());
        pane.setRequestEvalEnabled(false);
        pane.setEnterSerialNumberEnabled(false);
        // From 0x2E, turning off the two choices clears bits 0x8 and 0x2, leaving 0x24.
        assertEquals(0x20 | 0x4, pane.getOptions());
    }
}
