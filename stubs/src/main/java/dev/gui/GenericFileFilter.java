/*
 * Replacement for the outside dev.* library (no registry serves it): only the
 * members this project calls, written from its callers here.
 */
package dev.gui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Accepts directories and the files with one of the given extensions (the
 * text after the last dot, empty when there is none; case ignored).
 */
public class GenericFileFilter extends FileFilter {

    protected String fDescription;
    protected String[] fExtensions;

    public GenericFileFilter(String description, String[] extensions) {
        fDescription = description;
        fExtensions = extensions;
    }

    public boolean accept(File f) {
        if (f.isDirectory()) return true;
        String name = f.getName();
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot + 1);
        for (String e : fExtensions) {
            if (e.equalsIgnoreCase(ext)) return true;
        }
        return false;
    }

    public String getDescription() {
        return fDescription;
    }
}
