/*
 * Maps grouped settings onto one shared Properties table by prefixing each property name with an
 * index name and the current index, so the same short names can be stored once per group.
 * setIndexName must be called first: it fixes the prefix and the key that holds the group count,
 * and resets the index to zero. After that, setIndex picks the group, and getProperty/setProperty
 * read and write that group's keys.
 */
package com.jp.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;

/**
Supports 'properties' that are arrays of 'property groups' which
are saved to a java.util.Properties.

Each group is addressed by an index name and an index; property names
are prefixed with the index name and the current index.

This class is useful for dealing with properties which
need be grouped by some index.
*/

public class IndexedPropertiesSupport implements Cloneable {

protected Properties fProperties;
protected String     fIndexName;
protected String     fItemCountPropertyName;
protected int        fItemCount = 0;
protected int        fIndex;

private static final String[] STRINGS = { decode(""), decode("") };

// Restores a string kept in obfuscated form.
private static String decode(String encoded) {
	// Each character is XORed with a mask chosen by its position modulo five, so the five masks
	// repeat every five characters.
	char[] chars = encoded.toCharArray();
	for (int i = 0; i < chars.length; i++) {
		int mask;
		switch (i % 5) {
			case 0:  mask = 84;  break;
			case 1:  mask = 87;  break;
			case 2:  mask = 124; break;
			case 3:  mask = 120; break;
			default: mask = 29;  break;
			}
		chars[i] = (char)(chars[i] ^ mask);
		}
	return new String(chars).intern();
	}


/**
 * The count is kept as text under its own key, so Integer.parseInt throws NumberFormatException if
 * the stored value is not an integer.
 */
public int    getItemCount        ()                 { return (Integer.parseInt(fProperties.getProperty(fItemCountPropertyName,STRINGS[0])));   }
public void   setItemCount        (int aValue)       { putItemCount(aValue);                                                        }
public int    getIndex            ()                 { return fIndex;                                                               }
public void   setIndex            (int  aValue)      { fIndex = aValue;                                                             }


public String getIndexName        ()                 { return(fIndexName);                                                          }
public void   setIndexName        (String aValue)    {
                                                       if (fIndexName != aValue) {
                                                          fIndexName=aValue;
                                                          // The count key is derived from the index name, so
                                                          // changing the index name also moves the count to a
                                                          // different key.
                                                          fItemCountPropertyName = fIndexName + STRINGS[1];
                                                          setIndex(0);
                                                       }
                                                     }

protected void putItemCount(int itemCountValue) { 
	fProperties.put(fItemCountPropertyName, String.valueOf(itemCountValue));
	}


public IndexedPropertiesSupport(Properties properties) { 
	fProperties = properties;
	}
	
public String getIndexedPropertyName(String name)  { 
	return (getIndexedPropertyPrefix() + name );
	}
	
/**
 * The prefix is the index name followed by the decimal index, e.g. name "row" and index 2 give
 * "row2", so property "color" becomes "row2color". Before setIndexName is called, the name is null
 * and the prefix starts with "null".
 */
public String getIndexedPropertyPrefix() {
	return (fIndexName+""+fIndex+""+""); 
	}
	
//Finds ones names for a particular index.
protected Collection getIndexedPropertyNames() {
	ArrayList keys = new ArrayList();
	String prefix = getIndexedPropertyPrefix();
	for (Iterator i = fProperties.keySet().iterator(); i.hasNext(); ) {
		String key = (String)i.next();
		if (key.startsWith(prefix)) keys.add(key);
		}
	return (keys);
	}
	
public String getProperty(String name) {
	return (fProperties.getProperty(getIndexedPropertyName(name)));
	}
	
public String getProperty(String name, String defaultValue) { 
	return (fProperties.getProperty(getIndexedPropertyName(name),defaultValue));
	}
	
/**
 * Returns the value that was stored under the indexed key before this call, or null if there was
 * none.
 */
public synchronized Object setProperty(String name, String value) {   
	return (fProperties.setProperty(getIndexedPropertyName(name),value));
	}
	
public Object clone() {
  // Object.clone copies fields shallowly, so the copy shares the same Properties table. If cloning
  // fails, this returns null.
  try { return(super.clone()); } 
	catch (Exception ex) { return (null); }
	}
}
