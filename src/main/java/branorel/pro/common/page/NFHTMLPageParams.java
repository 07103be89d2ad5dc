/*
 * Holds the params of an HTML page that shows a chart image. Every constructor passes its
 * arguments to NFPageParams.
 */
package branorel.pro.common.page;

import branorel.common.page.PageParams;
import branorel.pro.common.image.NFImageParams;

/**
 * The params of an HTML page that refers to a chart image.
 */
public class NFHTMLPageParams extends NFPageParams
{
  public NFHTMLPageParams(String mimeType)
  {
    super(mimeType);
  }

  public NFHTMLPageParams(String mimeType, String servletName)
  {
    super(mimeType, servletName);
  }

  public NFHTMLPageParams(NFImageParams imageParams)
  {
    super(imageParams);
  }

  public NFHTMLPageParams(NFImageParams imageParams, String servletName)
  {
    super(imageParams, servletName);
  }

  /**
   * The internal params are a common PageParams built with the given mime type.
   */
  protected void createInternalParams(String mimeType)
  {
    internalParams = new PageParams(mimeType);
  }
}
