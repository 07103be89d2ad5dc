/*
 * Checks decimal formatting with unit-scaling pattern markers, custom separators and grouping, and
 * date formatting and parsing, each returning null rather than throwing on a bad pattern or input.
 */
package branorel.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Date;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class NF11UtilTest {
  static final NFFormatLocale GERMAN = new NFFormatLocale(Locale.GERMANY);

  static String format(double value, String pattern) {
    // Uses groups of 3, ',' as the grouping separator and '.' as the decimal separator, with no
    // locale.
    return NF11Util.formatDecimal(value, 3, ',', '.', pattern);
  }

  @Test
  void formatsBytesAndThousands() {
    // 2293.76 divided by 1024 is 2.24, so the byte marker picks KB; the other marker scales by
    // 1000, giving 2.34 from 2340000.
    assertEquals("2.24 KB", format(2293.76, "#,##0.00 \u2036"));
    assertEquals("2.34M", format(2340000, "#,##0.##\u2035"));
  }

  @Test
  void valuesBelowTheBaseKeepTheSmallestUnit() {
    assertEquals("512 B", format(512, "0 \u2036"));
    assertEquals("999", format(999, "0\u2035"));
  }

  @Test
  void negativeValuesScaleByTheirMagnitude() {
    assertEquals("-2.34M", format(-2340000, "#,##0.##\u2035"));
  }

  @Test
  void valuesPastTheLargestUnitKeepIt() {
    // 2e18 over the largest unit, 1e15, leaves 2000, which prints with grouping as 2,000.
    assertEquals("2,000Q", format(2e18, "#,##0\u2035"));
    // EB stays literal text, not an exponent
    assertEquals("1,024EB", format(Math.pow(1024, 7), "#,##0\u2036"));
  }

  @Test
  void separatorsAndGroupingApplyOnlyWithoutALocale() {
    // Group size 2 splits 1234567 as 1 23 45 67; -1 keeps the pattern's groups of 3.
    assertEquals("1 23 45 67,89", NF11Util.formatDecimal(1234567.891, 2, ' ', ',', "#,##0.00"));
    assertEquals("1 234 567,89", NF11Util.formatDecimal(1234567.891, -1, ' ', ',', "#,##0.00"));
    // A locale overrides the given separators, so German dots and comma appear.
    assertEquals("1.234.567,89", NF11Util.formatDecimal(1234567.891, 2, ' ', ',', "#,##0.00", GERMAN));
  }

  @Test
  void datesAreFormattedAndParsed() {
    Date date = NF11Util.parseDate("2024-03-05", "yyyy-MM-dd");
    assertEquals("05.03.2024", NF11Util.formatDate(date, "dd.MM.yyyy"));
    assertEquals("mardi", NF11Util.formatDate(date, "EEEE", new NFFormatLocale(Locale.FRANCE)));
  }

  @Test
  void badPatternOrInputGivesNull() {
    // An unclosed quote in the pattern, a null pattern, an unknown pattern letter, a null date and
    // unparsable text all give null.
    assertNull(format(1, "0'"));
    assertNull(format(1, null));
    assertNull(NF11Util.formatDate(new Date(), "qqq"));
    assertNull(NF11Util.formatDate(null, "yyyy"));
    assertNull(NF11Util.parseDate("2024", "qqq"));
    assertNull(NF11Util.parseDate("March", "yyyy-MM-dd"));
  }
}
