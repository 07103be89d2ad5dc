/*
 * Replacement for the outside dev.* library (no registry serves it): only the
 * members this project calls, written from its callers here.
 */
package dev.gui.field;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

/**
 * A file name field with a button that chooses the file in a JFileChooser.
 */
public class FileChooserField extends JPanel {

    protected JTextField fField = new JTextField();
    protected JButton fButton = new JButton("...");
    protected FileFilter[] fFileFilters = new FileFilter[0];

    public FileChooserField() {
        super(new BorderLayout(5, 0));
        add(fField, BorderLayout.CENTER);
        add(fButton, BorderLayout.EAST);
        fButton.addActionListener(e -> {
            String fileName = chooseFile(getValue());
            if (fileName != null) fField.setText(fileName);
        });
    }

    /**
     * Focuses the file name field.
     */
    public void requestFocus() {
        fField.requestFocus();
    }

    public JComponent getField() {
        return fField;
    }

    public String getValue() {
        return fField.getText();
    }

    /**
     * Lets the user choose a file, starting at the given one.
     * @return the chosen file's path, or null when none is chosen.
     */
    public String chooseFile(String fileName) {
        JFileChooser chooser = new JFileChooser();
        for (FileFilter filter : fFileFilters) {
            chooser.addChoosableFileFilter(filter);
        }
        if (fileName != null && !fileName.isEmpty()) chooser.setSelectedFile(new File(fileName));
        return chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION ?
            chooser.getSelectedFile().getPath() : null;
    }

    public void setButtonText(String text) {
        fButton.setText(text);
    }

    public void setButtonToolTipText(String text) {
        fButton.setToolTipText(text);
    }

    public FileFilter[] getChoosableFileFilters() {
        return fFileFilters;
    }

    public void setChoosableFileFilters(FileFilter[] fileFilters) {
        fFileFilters = fileFilters;
    }
}
