/*
 * Replacement for the outside dev.* library (no registry serves it): only the
 * members this project calls, written from its callers here.
 */
package dev.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JTextField;

/**
 * A text field with set preferred and minimum widths that marks itself (a red
 * corner) as a required field while its indicator is not null.
 */
public class JTextFieldEx extends JTextField implements IndicatorHolder {

    protected String fIndicator;
    protected int fPreferredWidth = -1;
    protected int fMinimumWidth = -1;

    public String getIndicator() {
        return fIndicator;
    }

    public void setIndicator(String indicator) {
        fIndicator = indicator;
        repaint();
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

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (getIndicator() != null) {
            int w = getWidth();
            g.setColor(Color.RED);
            g.fillPolygon(new int[] {w - 7, w, w}, new int[] {0, 0, 7}, 3);
        }
    }
}
