package branorel.common.page.svg;

import branorel.common.page.PageParams;

/**
 * Content type is always "image/svg+xml". SVG Web and FakeSmil are both included and not forced
 * unless changed.
 */
public class SVGPageParams extends PageParams {
	
	protected boolean svgWebIncluded = true;
	protected boolean svgWebForced = false;
	
	protected boolean fakeSmilIncluded = true;
	protected boolean fakeSmilForced = false;

	public SVGPageParams() {
		super("image/svg+xml");
	}
	
	public SVGPageParams(String ssWEBFileName) {
		super("image/svg+xml", ssWEBFileName);
	}
	
	public SVGPageParams(String ssWEBFileName, boolean ssIncludeWebView) {
		super("image/svg+xml", ssWEBFileName, ssIncludeWebView);
	}

	public SVGPageParams(boolean ssIncludeWebView) {
		super("image/svg+xml", ssIncludeWebView);
	}

	/**
	 * The constructors that take SVG Web flags leave the FakeSmil flags at their defaults. Use the
	 * setters to change those.
	 */
	public SVGPageParams(String ssWEBFileName, boolean ssIncludeWebView, boolean svgWebIncluded) {
		this(ssWEBFileName, ssIncludeWebView);
		setSVGWebIncluded(svgWebIncluded);
	}
	
	public SVGPageParams(
		String ssWEBFileName, boolean ssIncludeWebView,
		boolean svgWebIncluded, boolean svgWebForced
	) {
		this(ssWEBFileName, ssIncludeWebView, svgWebIncluded);
		setSVGWebForced(svgWebForced);
	}
	
	public SVGPageParams(boolean svgWebIncluded, boolean svgWebForced) {
		this();
		setSVGWebIncluded(svgWebIncluded);
		setSVGWebForced(svgWebForced);
	}
	
	public SVGPageParams(boolean includeWebView, boolean svgWebIncluded, boolean svgWebForced) {
		this(includeWebView);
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
