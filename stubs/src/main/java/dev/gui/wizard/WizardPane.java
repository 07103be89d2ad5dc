/*
 * Replacement for the outside dev.* library (no registry serves it): only the
 * members this project calls, written from its callers here.
 */
package dev.gui.wizard;

import javax.swing.JPanel;

/**
 * A step of a wizard, shown in a WizardDialog.
 */
public class WizardPane extends JPanel {

    /**
     * The dialog that shows this pane, set when the pane is added to it.
     */
    protected WizardDialog fWizardDialog;

    /**
     * Called when the dialog shows this pane.
     * @param direction WizardDialog.NEXT or WizardDialog.BACK: how the user came here.
     */
    public void activate(String direction) {
        update();
    }

    /**
     * Refreshes the dialog's buttons after this pane's state changed.
     */
    public void update() {
        if (fWizardDialog != null) fWizardDialog.updateButtons();
    }

    public boolean canNext() {
        return false;
    }

    /**
     * @return the name of the pane that Next shows, null for none.
     */
    public String next() {
        return null;
    }

    public boolean canFinish() {
        return false;
    }

    /**
     * @return a non-zero result when done, so the dialog closes; 0 to stay.
     */
    public int finish() {
        return 0;
    }
}
