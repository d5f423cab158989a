package com.ixvirio.app.net.http.okhttp.exceptions;

/**
 * Helper class for parameter checking.
 */
public class Exceptions {

  /**
   * Throws an IllegalArgumentException with a formatted string.
   *
   * @param format the format of the message
   * @param args the arguments to format
   */
  public static void illegalArgument(String format, Object... args) {
    // Always throws; a format that does not fit args fails inside String.format with its own
    // exception.
    throw new IllegalArgumentException(String.format(format, args));
  }

}
