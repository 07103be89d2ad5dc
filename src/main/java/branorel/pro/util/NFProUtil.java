package branorel.pro.util;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Checks of the values given to the chart objects, and the parsing of CDL attribute lists.
 */
public class NFProUtil
{
  /**
   * Accepts a point of a discrete data set: an Integer or a Double.
   *
   * @throws IllegalArgumentException for anything else, null too.
   */
  public static void verifyDiscreteData(Object obj)
  {
    if (!(obj instanceof Integer || obj instanceof Double))
    {
      throw new IllegalArgumentException("Data must be Integer or Double. Found " +
                                         (obj == null ? "null" : obj.getClass().getName()));
    }
  }

  /**
   * Accepts a vector whose elements are null or instances of the expected class.
   *
   * @throws IllegalArgumentException naming the class expected and the one found.
   */
  public static void verifyVectorContent(Vector vector, Class expected)
  {
    for (int i = 0; i < vector.size(); i++)
    {
      Object element = vector.elementAt(i);

      if (element != null && !expected.isInstance(element))
      {
        throw new IllegalArgumentException("Vector has one or more invalid objects.  Looking for " +
                                           expected.getName() + ". Found " + element.getClass().getName());
      }
    }
  }

  /**
   * Accepts a constant that the map holds as an Integer key.
   *
   * @param name Start of the message, such as "Bar value label style type ".
   * @throws IllegalArgumentException when the map has no such key.
   */
  public static void verifyConstant(Hashtable map, int constant, String name)
  {
    if (!map.containsKey(Integer.valueOf(constant)))
    {
      throw new IllegalArgumentException(name + constant + " is not valid.");
    }
  }

  /**
   * Splits a CDL attribute list "(a,b,c)" into its trimmed attributes. A comma between double
   * quotes belongs to the attribute; the quotes stay.
   */
  public static String[] getAttributeArray(String cdl)
  {
    String s = cdl.trim();

    if (s.startsWith("(") && s.endsWith(")"))
    {
      s = s.substring(1, s.length() - 1);
    }

    Vector attributes = new Vector();
    boolean quoted = false;
    int start = 0;

    for (int i = 0; i < s.length(); i++)
    {
      if (s.charAt(i) == '"')
      {
        quoted = !quoted;
      }
      else if (s.charAt(i) == ',' && !quoted)
      {
        attributes.addElement(s.substring(start, i).trim());
        start = i + 1;
      }
    }

    if (start > 0 || s.trim().length() > 0)
    {
      attributes.addElement(s.substring(start).trim());
    }

    return (String[]) attributes.toArray(new String[attributes.size()]);
  }

  /**
   * Removes the double quotes around a CDL string literal.
   */
  public static String trimQuotes(String s)
  {
    if (s.length() > 1 && s.startsWith("\"") && s.endsWith("\""))
    {
      return s.substring(1, s.length() - 1);
    }

    return s;
  }
}
