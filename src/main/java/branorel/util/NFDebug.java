package branorel.util;

/**
 * Reports the errors that the chart objects catch and go on from.
 */
public class NFDebug {

  /**
   * Prints the message and the exception on System.err.
   */
  public static void exception(String message, Exception e) {
    System.err.println(message + e);
  }
}
