/*
 * Replacement for the outside dev.* library (no registry serves it): only the
 * members this project calls, written from its callers here.
 */
package dev.gui.combo;

import java.awt.Dimension;
import java.util.Locale;
import java.util.TreeSet;

import javax.swing.JComboBox;

/**
 * The countries that java.util.Locale knows, by English name; none selected at first.
 */
public class CountryCombobox extends JComboBox<String> {

    protected int fPreferredWidth = -1;

    public CountryCombobox() {
        TreeSet<String> names = new TreeSet<String>();
        for (String code : Locale.getISOCountries()) {
            names.add(new Locale("", code).getDisplayCountry(Locale.ENGLISH));
        }
        for (String name : names) {
            addItem(name);
        }
        setSelectedIndex(-1);
    }

    /**
     * @param country the English name of a country, null for none.
     */
    public void setSelectedCountry(String country) {
        setSelectedItem(country);
    }

    public void setPreferredWidth(int width) {
        fPreferredWidth = width;
        revalidate();
    }

    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        if (fPreferredWidth >= 0) d.width = fPreferredWidth;
        return d;
    }
}
