/*
 * Replacement for the outside dev.* library (no registry serves it): only the
 * members this project calls, written from its callers here.
 */
package dev.gui.wizard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The head of a wizard pane: its name in bold over a description.
 */
public class WizardPaneHeader extends JPanel {

    protected JLabel fName = new JLabel();
    protected JLabel fDescription = new JLabel();

    public WizardPaneHeader() {
        super(new BorderLayout(0, 5));
        setBackground(Color.WHITE);
        setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        fName.setFont(fName.getFont().deriveFont(Font.BOLD));
        add(fName, BorderLayout.NORTH);
        add(fDescription, BorderLayout.CENTER);
    }

    public String getNameText() {
        return fName.getText();
    }

    public void setNameText(String text) {
        fName.setText(text);
    }

    public String getDescriptionText() {
        return fDescription.getText();
    }

    public void setDescriptionText(String text) {
        fDescription.setText(text);
    }
}
