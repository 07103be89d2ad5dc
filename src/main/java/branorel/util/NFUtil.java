package branorel.util;

/**
 * String helpers.
 */
public class NFUtil {
  /**
   * Appends one name/value pair as "name: value", after a line feed when the buffer is not empty,
   * so that the pairs stand one a line.
   */
  public static void appendNameValuePair(StringBuffer buffer, String name, String value) {
    if (buffer.length() > 0) {
      buffer.append('\n');
    }
    buffer.append(name).append(": ").append(value);
  }
}
