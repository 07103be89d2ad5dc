package branorel.util;

import java.awt.Color;

/**
 * Writes and reads the CDL color literal: #RRGGBB for an opaque color, #AARRGGBB otherwise.
 */
public class NFColor {

  public static String toString(Color color) {
    if (color.getAlpha() == 255) {
      return String.format("#%06x", color.getRGB() & 0xffffff);
    }
    return String.format("#%08x", color.getRGB());
  }

  /**
   * Reads a color literal that toString wrote.
   *
   * @throws NumberFormatException if the literal is not one.
   */
  public static Color get(String literal) {
    if (!literal.startsWith("#")) {
      throw new NumberFormatException("Not a color literal: " + literal);
    }
    return new Color((int) Long.parseLong(literal.substring(1), 16), literal.length() > 7);
  }
}
