package github.nisrulz.androidutils.string;

/**
 * This class provides utility methods for manipulating/extracting some useful bits from a string.
 */
public class StringUtils {

  /**
   * This method removes the separator from the end of a string.
   *
   * @param str        The string
   * @param separator1 String which needs to be removed
   */
  public static String removeLastChar(String str, String separator1) {
    if ((str == null) || (str.equals("")) || (!str.endsWith(separator1))) {
      return str;
    }
    return str.substring(0, str.length() - separator1.length());
  }

  /**
   * Converts a string to title case
   *
   * @param str the string to be converted
   * @return string in title case
   */
  public static String toTitleCase(String str) {
    StringBuilder b = new StringBuilder();
    boolean nextTitleCase = true;

    for (char c : str.toCharArray()) {
      if (Character.isSpaceChar(c)) {
        nextTitleCase = true;
      } else if (nextTitleCase) {
        c = Character.toTitleCase(c);
        nextTitleCase = false;
      }
      b.append(c);
    }

    return b.toString();
  }

  /**
   * Constructor
   */
  private StringUtils() {
    throw new UnsupportedOperationException(
        "Should not create instance of Util class. Please use as static..");
  }
}
