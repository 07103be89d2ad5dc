package branorel.common.page;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

import branorel.common.sgi.ServerGeneratedImage;
import branorel.common.util.Util;

/**
 * Builds the text of a page that shows a server generated image, from a template whose $tokens
 * are filled from the page and its image.
 */
public abstract class PageOutput {

	protected static final String SERVLET_NAME = "$servletname";
	protected static final String IMAGE_KEY = "$imagekey";
	protected static final String WIDTH = "$width";
	protected static final String HEIGHT = "$height";

	protected String contentType;

	public PageOutput(String contentType) {
		this.contentType = contentType;
	}

	public String getContentType() {
		return contentType;
	}

	/** Returns the resource of the class with the given name as UTF-8 text. */
	public static String loadResource(Class<?> cls, String name) {
		try (InputStream stream = cls.getResourceAsStream(name)) {
			return new String(Util.read(stream), StandardCharsets.UTF_8);
		}
		catch (IOException exc) {
			throw new UncheckedIOException(exc);
		}
	}

	/** The tokens that a page template fills from the page and its image. */
	protected Hashtable<String, String> getReplacements(PageProperties params, ServerGeneratedImage image) {
		Hashtable<String, String> replacements = new Hashtable<String, String>();
		replacements.put(SERVLET_NAME, params.getServletName());
		replacements.put(IMAGE_KEY, image.getKey());
		replacements.put(WIDTH, String.valueOf(image.getWidth()));
		replacements.put(HEIGHT, String.valueOf(image.getHeight()));
		return replacements;
	}

	public abstract String getPage(ServerGeneratedImage image, PageProperties params) throws Exception;

	public abstract PageParams getPageParamsInstance();
}
