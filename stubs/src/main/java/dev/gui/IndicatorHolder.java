/*
 * Replacement for the outside dev.* library (no registry serves it): only the
 * members this project calls, written from its callers here.
 */
package dev.gui;

/**
 * A component that can show an indicator (such as a required-field mark).
 */
public interface IndicatorHolder {

    /**
     * @param indicator the indicator's text; null hides the indicator.
     */
    void setIndicator(String indicator);
}
