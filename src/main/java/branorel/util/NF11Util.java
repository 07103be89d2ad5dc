package branorel.util;

import java.awt.Image;
import java.awt.MediaTracker;
import java.io.ByteArrayInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static formatting and MediaTracker helpers. The format and parse methods return null instead of
 * throwing when they fail.
 */
public class NF11Util {
  /**
   * used in formatDecimal to determine whether 
   * value represents bytes and needs to be converted
   */
  private static final String BYTES_MARKER = "\u2036";
  /**
   * units of bytes/bits: from KB (1024), MB (1048576) and so on
   */
  private static final String[] BYTE_UNITS = new String[] { "KB", "MB", "GB", "TB", "PB", "EB" };
  /**
   * unit used for values below BYTE_BASE
   */
  private static final String BYTE_SUFFIX = "B";
  /**
   * 2 ^ 10 = 1024
   */
  private static final int BYTE_BASE = 1024;        
  /**
   * Counterpart of the bytes marker that scales by thousands. Values below 1000 get no unit.
   */
  private static final String MILS_MARKER = "\u2035"; 
  private static final String[] MIL_UNITS = new String[] { "k", "M", "B", "T", "Q" }; 
  private static final String MIL_SUFFIX = "";
  private static final int MIL_BASE = 1000;
  
  public NF11Util() {
  }

  /**
   * Removes an image from the queue to be monitored by a MediaTracker.
   * After removal, MediaTracker will not do anything to this image.
   *
   * @param tracker the tracker monitoring the image
   * @param image the image to stop tracking
   * @param id the id of the image in the specified id
   * @param width what width to stop tracking
   * @param height what height to stop tracking
   */
  public static void removeImage(MediaTracker tracker, Image image, int id, int width, int height) {
    tracker.removeImage(image, id, width, height);
  }

  /**
   * Removes an image from the queue to be monitored by a MediaTracker.
   * After removal, MediaTracker will not do anything to this image.
   *
   * @param tracker the tracker monitoring the image
   * @param image the image to stop tracking
   * @param id the id of the image in the specified id
   */
  public static void removeImage(MediaTracker tracker, Image image, int id) {
    tracker.removeImage(image, id);
  }

  /**
   * Removes an image from the queue to be monitored by a MediaTracker.
   * After removal, MediaTracker will not do anything to this image.
   *
   * @param tracker the tracker monitoring the image
   * @param image the image to stop tracking
   */
  public static void removeImage(MediaTracker tracker, Image image) {
    tracker.removeImage(image);
  }

  /**
   * Returns a InputStream for reading the specified String.  The string is assumed
   * to be the default character set on the device.
   *
   * @param inputString	The String that contains the data values
   *
   * @return A InputStream for reading the specified String
   */
  public static ByteArrayInputStream getInputStreamForString(String inputString) {
    // Encodes with the platform default charset, and a null string throws.
    return new ByteArrayInputStream(inputString.getBytes());
  }


  /**
   * Formats a date as a String using a specified format pattern.  Uses the
   * current default Locale.
   *
   * @param date 		The date to format.
   * @param dateFormat	The date format pattern used to format the date.
   *
   * @return			The formatted date.
   */
  public static String formatDate(Date date, String dateFormat) {
    return formatDate(date, dateFormat, null);
  }

  /**
   * Formats a date as a String using a specified format pattern and a 
   * specified locale.  If the locale is null, then the default locale
   * is used.
   *
   * @param date 		The date to format.
   * @param dateFormat	The date format pattern used to format the date.
   * @param locale		Specifies the locale to use.
   *
   * @return			The formatted date.
   */
  public static String formatDate(Date date, String dateFormat, NFFormatLocale locale) {
    String result = null;

    try {
      SimpleDateFormat dateFormatObject;

      if (locale == null)
        dateFormatObject = new SimpleDateFormat(dateFormat);
      else
        dateFormatObject = new SimpleDateFormat(dateFormat, locale.getLocale());

      // Any failure, such as an invalid pattern or a null date, is swallowed and the method
      // returns null.
      result = dateFormatObject.format(date);
    } catch (Exception e) {
      // No op
    }

    return result;
  }

  /**
   * Parses a date from a String using a specified format pattern.  Uses the
   * current default Locale.
   *
   * @param inputString The date string to parse.
   * @param dateFormat  The date format pattern used to parse the date.
   *
   * @return The parsed date.
   */
  public static Date parseDate(String inputString, String dateFormat) {
    Date result = null;

    try {
      // A new formatter is made on each call because SimpleDateFormat holds mutable state and
      // cannot be shared between threads. Unparseable input returns null.
      SimpleDateFormat dateFormatObject = new SimpleDateFormat(dateFormat);

      result = dateFormatObject.parse(inputString);
    } catch (Exception e) {
      // No op
    }

    return result;
  }

  /**
   * Formats a decimal number as a String using a specified number format pattern.
   *
   * @param decimalNumber 		The decimal number to format.
   * @param groupingSize			The size of grouping for the separator. 
   * @param groupingSeparator	The character to use to separate groups of digits.
   * @param decimalSeparator	The character to use to mark the decimal point.
   * @param numberFormat			The number format pattern used to format the number.
   *
   * @return The formatted number as a String.
   */
  public static String formatDecimal(Number decimalNumber, int groupingSize, char groupingSeparator, char decimalSeparator, String numberFormat) {
    return formatDecimal(decimalNumber, groupingSize, groupingSeparator, decimalSeparator, numberFormat, null);
  }

  /**
   * @return true if numberFormat pattern contains "bytes" marker
   */
  public static boolean isBytesFormat(String numberFormat) {
    return containsMarker(numberFormat, BYTES_MARKER);
  }

  /**
   * @return true if numberFormat pattern contains "mils" marker
   */
  public static boolean isMilsFormat(String numberFormat) {
    return containsMarker(numberFormat, MILS_MARKER);
  }

  private static boolean containsMarker(String numberFormat, String marker) {
    // A null pattern counts as having no marker.
    return numberFormat != null && numberFormat.indexOf(marker) != -1;
  }

  /**
   * Replaces "bytes" marker with string which may represent bytes unit
   */
  private static String replaceBytesMarker(String numberFormat, String unit) {
    return replaceMarker(numberFormat, BYTES_MARKER, unit);
  }

  /**
   * Replaces "mils" marker with string which may represent mils unit
   */
  private static String replaceMilsMarker(String numberFormat, String unit) {
    return replaceMarker(numberFormat, MILS_MARKER, unit);
  }

  private static String replaceMarker(String numberFormat, String marker, String replacement) {
    // The unit is quoted so DecimalFormat reads it as literal text. Unquoted, letters such as the
    // E in EB would be taken as the exponent symbol. An empty unit is left unquoted because '' in
    // a pattern means a literal quote, so the marker is simply dropped.
    return numberFormat == null ? null : 
           numberFormat.replace(marker, replacement.isEmpty() ? replacement : "'" + replacement + "'");
  }

  /**
   * @param number number to be scaled
   * @return a scaled number and a unit, e.g. 2293.76 gives 2.24 (2293.76 / 1024) and "KB"
   */
  private static Object[] scaleToBytes(Number number) {
    return scale(BYTE_BASE, BYTE_UNITS, BYTE_SUFFIX, number);
  }

  /**
   * @param number number to be scaled
   * @return a scaled number and a unit, e.g. 2,340,000 gives 2.34 (2,340,000 / 1,000,000) and "M"
   */
  private static Object[] scaleToMils(Number number) {
    return scale(MIL_BASE, MIL_UNITS, MIL_SUFFIX, number);
  }   

  /**
   * @param base the factor between two consecutive units
   * @param units unit names for base^1, base^2 and so on
   * @param unitSuffix unit used when the number is below base
   * @param number to be scaled
   * @return a scaled number and a unit. 
   */
  private static Object[] scale(int base, String[] units, String unitSuffix, Number number) {
    double f = number.doubleValue();

    // A value below base comes back as the original Number, not a Double, paired with the
    // below-base unit. For example, 512 bytes stays 512 with "B".
    if(Math.abs(f) < base) {
      return new Object[] { number, unitSuffix };
    }

    // save sign
    boolean isNeg = f < 0;        
    // The sign is set aside because Math.log of a negative value is NaN, so the scale is worked
    // out on the magnitude.
    if(isNeg) {
      // translate number -> positive
      f = -f;
    }
    // calculate a scale arguement for the Math.pow
    int scale = (int) (Math.log(f)/Math.log(base));    
    // scale is at least 1 here, since number is not below base
    if(scale - 1 >= units.length) {
      // no larger unit available
      scale = units.length;
    }
    // Because of the clamp above, any magnitude of base^(units.length + 1) or more keeps the
    // largest unit. For example, 2e18 with base 1000 gives 2000 and "Q".
    f /= Math.pow(base, scale);        
    if(isNeg) {
      // restore sign
      f = -f;
    }    
    unitSuffix = units[scale - 1];      
    return new Object[] {
      new Double(f),
      unitSuffix
    };
  }

  /**
   * Formats a decimal number as a String using a specified number format pattern.
   *
   * @param decimalNumber     The decimal number to format.
   * @param groupingSize      The size of grouping for the separator.
   * @param groupingSeparator The character to use to separate groups of digits.
   * @param decimalSeparator  The character to use to mark the decimal point.
   * @param numberFormat      The number format pattern used to format the number.
   * @param locale            Specifies the locale to use.
   * @return The formatted number as a String.
   */
  public static String formatDecimal(Number decimalNumber, int groupingSize, char groupingSeparator, 
      char decimalSeparator, String numberFormat, NFFormatLocale locale) {
    String result = null;

    try {
      DecimalFormatSymbols symbols = new DecimalFormatSymbols(locale == null ? Locale.getDefault() : locale.getLocale());
      if(locale == null) {
        // separators are only applied when no locale is given
        symbols.setGroupingSeparator(groupingSeparator);
        symbols.setDecimalSeparator(decimalSeparator);
      }
      // Bytes is checked first. A pattern with both markers is scaled by 1024 and keeps the mils
      // marker unreplaced.
      if(isBytesFormat(numberFormat)) {
        Object[] scalled = scaleToBytes(decimalNumber);
        decimalNumber = (Number) scalled[0];
        // will add a scale unit at place of marker
        numberFormat = replaceBytesMarker(numberFormat, (String) scalled[1]);
      } else if(isMilsFormat(numberFormat)) {
        Object[] scalled = scaleToMils(decimalNumber);
        decimalNumber = (Number) scalled[0];
        // will add a scale unit at place of marker
        numberFormat = replaceMilsMarker(numberFormat, (String) scalled[1]);
      }
      // Grouping size is set after construction because the constructor takes it from the pattern
      // and would overwrite an earlier value. A negative groupingSize keeps the pattern's own.
      DecimalFormat decimalFormatObject = new DecimalFormat(numberFormat, symbols); 

      // apply symbols BEFORE using groupingSize, but don't set group size for locale cases
      if (locale == null && groupingSize >= 0)
        decimalFormatObject.setGroupingSize(groupingSize);

      // Any failure, including a null pattern, returns null instead of throwing.
      result = decimalFormatObject.format(decimalNumber);
    } catch (Exception e) {
      // No op
    }

    return result;
  }    

  /**
   * Formats a decimal number as a String using a specified number format pattern.
   * This format uses the default locale.  For specifying locale, use the version of
   * this method that gets the locale as a parameter.
   *
   * @param decimalNumber 	The decimal number to format.
   * @param numberFormat	The number format pattern used to format the number.
   *
   * @return The formatted number as a String.
   */
  public static String formatDecimal(Number decimalNumber, String numberFormat) {
    String result = null;

    try {
      // Neither marker is handled here, so a bytes or mils marker reaches DecimalFormat unchanged.
      DecimalFormat decimalFormatObject = new DecimalFormat(numberFormat);

      result = decimalFormatObject.format(decimalNumber);
    } catch (Exception e) {
      // No op
    }

    return result;
  }
}
