/*
 * Replacement for the outside dev.* library (no registry serves it): only the
 * members this project calls, written from its callers here.
 */
package dev.gui.wizard;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * A modal dialog that shows its wizard panes one at a time, with Back, Next,
 * Finish and Cancel. Next shows the other pane named by the current pane's
 * next(); Finish calls finish() and closes on a non-zero result.
 */
public class WizardDialog extends JDialog {

    public static final String NEXT = "next";
    public static final String BACK = "back";

    protected List<WizardPane> fPanes = new ArrayList<WizardPane>();
    protected Deque<WizardPane> fHistory = new ArrayDeque<WizardPane>();
    protected WizardPane fCurrent;
    protected JPanel fPaneHolder = new JPanel(new BorderLayout());
    protected JButton fBack = new JButton("< Back");
    protected JButton fNext = new JButton("Next >");
    protected JButton fFinish = new JButton("Finish");
    protected JButton fCancel = new JButton("Cancel");

    public WizardDialog(Window owner) {
        super(owner, ModalityType.APPLICATION_MODAL);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(fBack);
        buttons.add(fNext);
        buttons.add(fFinish);
        buttons.add(fCancel);
        getContentPane().add(fPaneHolder, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        fBack.addActionListener(e -> showPane(fHistory.pop(), BACK));
        fNext.addActionListener(e -> next());
        fFinish.addActionListener(e -> {
            if (fCurrent.finish() != 0) dispose();
        });
        fCancel.addActionListener(e -> dispose());
    }

    /**
     * Adds a pane; the first one added is shown.
     */
    public void addPane(WizardPane pane) {
        pane.fWizardDialog = this;
        fPanes.add(pane);
        if (fCurrent == null) showPane(pane, NEXT);
    }

    protected void next() {
        String name = fCurrent.next();
        for (WizardPane pane : fPanes) {
            if (pane != fCurrent && name != null && name.equals(pane.getName())) {
                fHistory.push(fCurrent);
                showPane(pane, NEXT);
                return;
            }
        }
    }

    protected void showPane(WizardPane pane, String direction) {
        fPaneHolder.removeAll();
        fPaneHolder.add(pane, BorderLayout.CENTER);
        fCurrent = pane;
        fPaneHolder.revalidate();
        fPaneHolder.repaint();
        pane.activate(direction);
        updateButtons();
    }

    public void updateButtons() {
        fBack.setEnabled(!fHistory.isEmpty());
        fNext.setEnabled(fCurrent.canNext());
        fFinish.setEnabled(fCurrent.canFinish());
    }
}
