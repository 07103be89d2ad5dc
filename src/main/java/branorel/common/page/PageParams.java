package branorel.common.page;

import java.io.Serializable;

import branorel.common.util.ResourceServlet;

/**
 * The parameters of a page that refers to a server generated image: its mime type, the servlet
 * that returns the image, whether it is a full page, and the image parameters, held as given.
 */
public class PageParams implements PageProperties, Serializable {

	protected String mimeType;
	protected String servletName = ResourceServlet.DEFAULT_URL_MAPPING;
	protected boolean fullPage;
	protected boolean accessible;
	protected Object imageParams;

	public PageParams(String mimeType) {
		this.mimeType = mimeType;
	}

	public PageParams(String mimeType, String servletName) {
		this(mimeType);
		setServletName(servletName);
	}

	public PageParams(String mimeType, String servletName, boolean fullPage) {
		this(mimeType, servletName);
		setFullPage(fullPage);
	}

	public PageParams(String mimeType, boolean fullPage) {
		this(mimeType);
		setFullPage(fullPage);
	}

	public String getMimeType() {
		return mimeType;
	}

	public String getServletName() {
		return servletName;
	}

	public void setServletName(String servletName) {
		this.servletName = servletName;
	}

	public boolean isFullPage() {
		return fullPage;
	}

	public void setFullPage(boolean fullPage) {
		this.fullPage = fullPage;
	}

	public boolean isAccessible() {
		return accessible;
	}

	public void setAccessible(boolean accessible) {
		this.accessible = accessible;
	}

	public Object getImageParams() {
		return imageParams;
	}

	public void setImageParams(Object imageParams) {
		this.imageParams = imageParams;
	}
}
