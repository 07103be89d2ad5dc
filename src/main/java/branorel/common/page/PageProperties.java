package branorel.common.page;

/**
 * The page settings that a page output reads.
 */
public interface PageProperties {
	public boolean isFullPage();
	public String getServletName();
}
