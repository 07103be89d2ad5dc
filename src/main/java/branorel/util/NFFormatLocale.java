package branorel.util;

import java.util.Locale;

/**
 * The locale that NF11Util formats with.
 */
public class NFFormatLocale {
  protected Locale locale;

  public NFFormatLocale(Locale locale) {
    this.locale = locale;
  }

  public Locale getLocale() {
    return locale;
  }
}
