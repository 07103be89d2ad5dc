/*
 * Checks that a property support over a plain Properties object stores each grouped value under
 * one flat key: the index name, then the index, then the property name. It also checks that a
 * group's item count is kept under a key built from the index name.
 */
package com.jp.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;

class IndexedPropertiesSupportTest {

    @Test
    void groupsArePrefixedByIndexNameAndIndex() {
        Properties p = new Properties();
        IndexedPropertiesSupport s = new IndexedPropertiesSupport(p);
        s.setIndexName("series");
        s.setIndex(2);
        s.setProperty("color", "red");
        // "series" + 2 + "color" gives the flat key series2color; getProperty with the bare name
        // builds the same key to read it back.
        assertEquals("red", p.getProperty("series2color"));
        assertEquals("red", s.getProperty("color"));
        assertEquals(List.of("series2color"), List.copyOf(s.getIndexedPropertyNames()));
        // Switching the index name resets the index to 0, so the next lookup goes to axis0color,
        // which is absent and yields the default.
        s.setIndexName("axis");
        assertEquals(0, s.getIndex());
        assertEquals("blue", s.getProperty("color", "blue"));
    }

    @Test
    void itemCountStoredAndReadBack() {
        Properties p = new Properties();
        IndexedPropertiesSupport s = new IndexedPropertiesSupport(p);
        s.setIndexName("series");
        // the count's default and name suffix are hidden strings: no count until one is set
        assertThrows(NumberFormatException.class, s::getItemCount);
        s.setItemCount(3);
        assertEquals(3, s.getItemCount());
        assertEquals("3", p.getProperty("series"));
    }
}
