/*
 * Builds an HTML page for a server-generated SVG image by filling template resources that hold
 * "$"-prefixed placeholders. getPage can put the script block from getScript in front of the page
 * template, then fills every placeholder in one pass. The four templates are loaded once when the
 * class loads and are shared by all instances. Script and data URLs point back at the named
 * servlet through the resource servlet's file query parameter, so that servlet must serve those
 * files.
 */
package branorel.common.page.svg;

import java.io.IOException;
import java.util.Hashtable;

import branorel.common.page.PageOutput;
import branorel.common.page.PageParams;
import branorel.common.page.PageProperties;
import branorel.common.sgi.ServerGeneratedImage;
import branorel.common.util.ResourceServlet;
import branorel.common.util.Util;

public class SVGPageOutput extends PageOutput {

	protected static final String FAKESMIL_JS_PATH = "$fakesmiljspath";
	protected static final String FAKESMIL_ONLOAD = "$fakesmilonload";

	protected static final String DATA_PATH = "$datapath";
	protected static final String FORCE_FLASH = "$forceflash";
	protected static final String FORCE_FAKESMIL = "$forcefakesmil";
	
	private static final String SVG_TEMPLATE = "SVGTemplate.html";
	private static final String SVG_WEB_TEMPLATE = "SVGWebTemplate.html";
	private static final String FAKE_SMIL_TEMPLATE = "FakeSmilTemplate.html";
	private static final String FAKE_SMIL_ON_LOAD_TEMPLATE = "FakeSmilOnLoadTemplate.html";
	
	protected static String svgPage = null;
	protected static String svgWebScript = null;
	protected static String fakeSmilScript = null;
	protected static String fakeSmilOnLoadScript = null;
	
	static {
		svgPage = loadResource(SVGPageOutput.class, SVG_TEMPLATE);
		svgWebScript = loadResource(SVGPageOutput.class, SVG_WEB_TEMPLATE);
		fakeSmilScript = loadResource(SVGPageOutput.class, FAKE_SMIL_TEMPLATE);
		fakeSmilOnLoadScript = loadResource(SVGPageOutput.class, FAKE_SMIL_ON_LOAD_TEMPLATE);
		
		// Strips every CR and LF so the onload snippet is inserted as a single line wherever
		// $fakesmilonload appears.
		fakeSmilOnLoadScript = fakeSmilOnLoadScript.replaceAll("[\\n\\r]", "");
	}
	
	public SVGPageOutput(String contentType) {
		super(contentType);
	}
	
	public String getPage(ServerGeneratedImage image, PageProperties params) throws Exception {
		StringBuffer result = new StringBuffer();
		if (params.isFullPage()) {
			result.append(getScript(params));
		}
		result.append(svgPage);
		// Order matters here: getReplacements puts blank defaults in first, and
		// setupScriptReplacements then overwrites the same six keys. Swapping the two calls would
		// leave the script paths empty.
		Hashtable replacements = getReplacements(params, image);
		setupScriptReplacements(params.getServletName(), getSVGPageParams(params), replacements);
		return Util.filterString(result.toString(), replacements).toString();
	}
	
	public String getScript(PageProperties params) {
		StringBuffer result = new StringBuffer();
		SVGPageParams svgParams = getSVGPageParams(params);
		// When neither script is requested, the result is an empty string.
		if (svgParams.isSVGWebIncluded() || svgParams.isFakeSmilIncluded()) {
			// A fresh table means only the script keys are substituted in the script templates,
			// not the image keys that getReplacements adds.
			Hashtable replacements = new Hashtable();
			setupScriptReplacements(params.getServletName(), svgParams, replacements);
			if (svgParams.isSVGWebIncluded()) {
				// An IOException here is swallowed, so that script is simply left out of the
				// result.
				try {
					result.append(Util.filterString(svgWebScript, replacements).toString());
				} catch (IOException exc) {/*ignore*/}
			}
			if (svgParams.isFakeSmilIncluded()) {
				try {
					result.append(Util.filterString(fakeSmilScript, replacements).toString());
				} catch (IOException exc) {/*ignore*/}
			}
		}
		return result.toString();
	}
	
	protected Hashtable<String, String> getReplacements(PageProperties params, ServerGeneratedImage image) {
		Hashtable replacements = super.getReplacements(params, image);
		replacements.put(DATA_PATH, "");
		replacements.put(FORCE_FLASH, "false");
		replacements.put(FORCE_FAKESMIL, "false");
		replacements.put("$jspath", "");
		replacements.put(FAKESMIL_JS_PATH, "");
		replacements.put(FAKESMIL_ONLOAD, "");
		return replacements;
	}
	
	protected void setupScriptReplacements(
		String servletName,
		SVGPageParams svgParams,
		Hashtable<String, String> replacements
	) {
		// For example, servletName "getresource" gives "getresource?file=", so $jspath becomes
		// "getresource?file=svg.js".
		String filePrefix =
			new StringBuffer(servletName).append("?").
			append(ResourceServlet.FILE_PARAMETER).
			append("=").toString();
		replacements.put("$jspath", new StringBuffer(filePrefix).append("svg.js").toString());
		replacements.put(DATA_PATH, filePrefix);
		replacements.put(FORCE_FLASH, String.valueOf(svgParams.isSVGWebForced()));
		replacements.put(FORCE_FAKESMIL, String.valueOf(svgParams.isFakeSmilForced()));
		replacements.put(FAKESMIL_JS_PATH, new StringBuffer(filePrefix).append("smil.user.js").toString());
		replacements.put(FAKESMIL_ONLOAD, fakeSmilOnLoadScript);
	}
	
	protected SVGPageParams getSVGPageParams(PageProperties params) {
		// Parameters that are not SVGPageParams are replaced by fresh default SVGPageParams, so
		// the caller's settings play no part in the script options.
		if (!(params instanceof SVGPageParams)) {
			params = getPageParamsInstance();
		}
		return (SVGPageParams)params;
	}
	
	public PageParams getPageParamsInstance() {
		return new SVGPageParams();
	}

}
