/*
 * Replacement for the outside dev.* library (no registry serves it): only the
 * members this project calls, written from its callers here.
 */
package dev.gui.combo;

import java.awt.Dimension;

import javax.swing.JComboBox;

/**
 * The postal codes of the US states and the Canadian provinces and territories;
 * none selected at first.
 */
public class StateCombobox extends JComboBox<String> {

    protected static final String[] CODES = {
        "AL", "AK", "AZ", "AR", "CA", "CO", "CT", "DE", "DC", "FL", "GA", "HI", "ID", "IL",
        "IN", "IA", "KS", "KY", "LA", "ME", "MD", "MA", "MI", "MN", "MS", "MO", "MT", "NE",
        "NV", "NH", "NJ", "NM", "NY", "NC", "ND", "OH", "OK", "OR", "PA", "RI", "SC", "SD",
        "TN", "TX", "UT", "VT", "VA", "WA", "WV", "WI", "WY",
        "AB", "BC", "MB", "NB", "NL", "NS", "NT", "NU", "ON", "PE", "QC", "SK", "YT"};

    protected int fPreferredWidth = -1;
    protected int fMinimumWidth = -1;

    public StateCombobox() {
        super(CODES);
        setSelectedIndex(-1);
    }

    public void setPreferredWidth(int width) {
        fPreferredWidth = width;
        revalidate();
    }

    public void setMinimumWidth(int width) {
        fMinimumWidth = width;
        revalidate();
    }

    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        if (fPreferredWidth >= 0) d.width = fPreferredWidth;
        return d;
    }

    public Dimension getMinimumSize() {
        Dimension d = super.getMinimumSize();
        if (fMinimumWidth >= 0) d.width = fMinimumWidth;
        return d;
    }
}
