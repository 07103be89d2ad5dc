/*
 * Checks the HTML that SVGPageOutput writes for one 300 by 200 SVG image. The page holds an object
 * element that loads the image from a servlet, with meta and script tags before it when a full
 * page is asked for. The two helpers build the expected markup for a given servlet path, so each
 * test compares whole strings.
 */
package branorel.common.page.svg;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import branorel.common.page.PageParams;
import branorel.common.sgi.ServerGeneratedImage;

class SVGPageOutputTest {

	final ServerGeneratedImage image = new ServerGeneratedImage("image/svg+xml", new byte[0], 300, 200);
	final SVGPageOutput output = new SVGPageOutput("text/html");

	/**
	 * The image is addressed by its key, so the expected tag follows whatever key the
	 * ServerGeneratedImage generated.
	 */
	String object(String servlet) {
		return "<object data=\"" + servlet + "?image=" + image.getKey()
			+ "\" type=\"image/svg+xml\" width=\"300\" height=\"200\""
			+ " onload=\"if (window.initSMIL) initSMIL();\"></object>\n";
	}

	/**
	 * forceFlash ends up as the text true or false in the meta tag's content.
	 */
	String scripts(String servlet, boolean forceFlash) {
		return "<meta name=\"svg.render.forceflash\" content=\"" + forceFlash + "\">\n"
			+ "<script type=\"text/javascript\" src=\"" + servlet + "?file=svg.js\" data-path=\"" + servlet + "?file=\"></script>\n"
			+ "<script type=\"text/javascript\">var forceFakeSmil = false;</script>\n"
			+ "<script type=\"text/javascript\" src=\"" + servlet + "?file=smil.user.js\"></script>\n";
	}

	@Test
	void fullPagePutsBothScriptsBeforeTheImage() throws Exception {
		SVGPageParams params = new SVGPageParams("charts", true, true, true);
		assertEquals(scripts("charts", true) + object("charts"), output.getPage(image, params));
	}

	@Test
	void pageThatIsNotFullHoldsTheImageAlone() throws Exception {
		assertEquals(object("charts"), output.getPage(image, new SVGPageParams("charts", false)));
	}

	@Test
	void otherParamsGetTheDefaultFlags() throws Exception {
		// A plain PageParams is not an SVGPageParams, so the output falls back to the servlet path
		// getresource and to forceflash false.
		PageParams params = new PageParams("image/svg+xml", true);
		assertEquals(scripts("getresource", false) + object("getresource"), output.getPage(image, params));
	}
}
