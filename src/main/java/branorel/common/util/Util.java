package branorel.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text and stream helpers of the page outputs and the resource servlet.
 */
public class Util {

	/** A token is a "$" with all the word characters that follow it. */
	private static final Pattern TOKEN = Pattern.compile("\\$\\w+");

	/**
	 * Replaces each whole $token of the text that is a key of the table by its value, so "$jspath"
	 * never replaces part of "$fakesmiljspath". Tokens that are not keys stay as they are.
	 */
	public static StringBuffer filterString(String text, Hashtable<String, String> replacements)
	throws IOException {
		StringBuffer result = new StringBuffer();
		Matcher matcher = TOKEN.matcher(text);
		while (matcher.find()) {
			String value = replacements.get(matcher.group());
			matcher.appendReplacement(result, Matcher.quoteReplacement(value == null ? matcher.group() : value));
		}
		matcher.appendTail(result);
		return result;
	}

	/** Returns all the bytes of the stream, leaving it open. */
	public static byte[] read(InputStream stream) throws IOException {
		return stream.readAllBytes();
	}
}
