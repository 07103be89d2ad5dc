/*
 * Carries the settings SVGPageOutput reads when it builds an SVG page: whether the SVG Web and
 * FakeSmil scripts are included and whether each is forced. SVGPageOutput.getScript appends a
 * script's template only when that script's included flag is true. Each forced flag is written
 * into its template token as the text "true" or "false". The flag constructors first chain to a
 * constructor that sets the content type, then apply their flags through the setters.
 */
package branorel.common.page.svg;

import branorel.common.page.PageParams;

/**
 * Content type is always "image/svg+xml". SVG Web and FakeSmil are both included and not forced
 * unless changed.
 */
public class SVGPageParams extends PageParams {
	
	protected boolean svgWebIncluded = true;
	/**
	 * Ends up as "true" or "false" in the $forceflash token.
	 */
	protected boolean svgWebForced = false;
	
	protected boolean fakeSmilIncluded = true;
	/**
	 * Ends up as "true" or "false" in the $forcefakesmil token.
	 */
	protected boolean fakeSmilForced = false;

	public SVGPageParams() {
		super("image/svg+xml");
	}
	
	public SVGPageParams(String servletName) {
		super("image/svg+xml", servletName);
	}
	
	public SVGPageParams(String servletName, boolean fullPage) {
		super("image/svg+xml", servletName, fullPage);
	}

	public SVGPageParams(boolean fullPage) {
		super("image/svg+xml", fullPage);
	}

	/**
	 * The constructors that take SVG Web flags leave the FakeSmil flags at their defaults. Use the
	 * setters to change those.
	 */
	public SVGPageParams(String servletName, boolean fullPage, boolean svgWebIncluded) {
		this(servletName, fullPage);
		setSVGWebIncluded(svgWebIncluded);
	}
	
	public SVGPageParams(
		String servletName, boolean fullPage,
		boolean svgWebIncluded, boolean svgWebForced
	) {
		this(servletName, fullPage, svgWebIncluded);
		setSVGWebForced(svgWebForced);
	}
	
	/**
	 * Chains to the no-argument constructor, so servletName and fullPage are not passed to the
	 * base class.
	 */
	public SVGPageParams(boolean svgWebIncluded, boolean svgWebForced) {
		this();
		setSVGWebIncluded(svgWebIncluded);
		setSVGWebForced(svgWebForced);
	}
	
	public SVGPageParams(boolean fullPage, boolean svgWebIncluded, boolean svgWebForced) {
		this(fullPage);
		setSVGWebIncluded(svgWebIncluded);
		setSVGWebForced(svgWebForced);
	}

	public boolean isSVGWebIncluded() {
		return svgWebIncluded;
	}

	public void setSVGWebIncluded(boolean svgWebIncluded) {
		this.svgWebIncluded = svgWebIncluded;
	}

	public boolean isSVGWebForced() {
		return svgWebForced;
	}

	public void setSVGWebForced(boolean svgWebForced) {
		this.svgWebForced = svgWebForced;
	}

	public boolean isFakeSmilIncluded() {
		return fakeSmilIncluded;
	}

	public void setFakeSmilIncluded(boolean fakeSmilIncluded) {
		this.fakeSmilIncluded = fakeSmilIncluded;
	}

	public boolean isFakeSmilForced() {
		return fakeSmilForced;
	}

	public void setFakeSmilForced(boolean fakeSmilForced) {
		this.fakeSmilForced = fakeSmilForced;
	}
}
