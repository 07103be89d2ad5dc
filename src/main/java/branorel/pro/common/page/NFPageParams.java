package branorel.pro.common.page;

import java.io.Serializable;

import branorel.common.page.PageParams;
import branorel.pro.common.image.NFImageExtension;
import branorel.pro.common.image.NFImageExtensionFactory;
import branorel.pro.common.image.NFImageParams;

/**
 * This class holds the parameters of a page of text containing
 * HTML references to a chart image, such as the mime type, the
 * servlet name and the image parameters.
 *
 * The mimetype selects the image extension, which supplies the
 * default <CODE>NFImageParams</CODE> object for the page.
 *
 * NFPageParams objects can be parameterized directly with an appropriate
 * NFImageParams object (depending on the type of chart to be generated).
 *
 * <B>NOTE:</B> Mixing data between differing NFImageParams types can cause conflicts
 * between NFImageParams properties and mime types.
 */
public abstract class NFPageParams implements Serializable
{
  /**
   * Set by the subclass in createInternalParams. Every getter and setter here delegates to it.
   */
  protected PageParams internalParams;

  /**
   * Runs inside the base constructor, before the subclass's field initializers. The implementation
   * must assign internalParams without relying on subclass fields, or getMimeType below fails.
   */
  protected abstract void createInternalParams(String mimeType);

  /**
   * Constructs a page for the given mime type, using the default
   * image parameters of that mime type.
   *
   * @param mimeType String identifying the mime type (file format).
   */
  protected NFPageParams(String mimeType)
  {
    createInternalParams(mimeType);

    // The mime type is read back from internalParams rather than from the argument, so the value
    // recorded by createInternalParams decides the extension.
    NFImageExtension extension = NFImageExtensionFactory.getImageExtension(getMimeType());

    if (extension == null)
    {
      // An unknown mime type fails construction, so no instance exists without image params.
      throw new RuntimeException("Unknown output type: " + getMimeType());
    }

    // The extension supplies the default params. Constructors that take an NFImageParams replace
    // them afterwards.
    NFImageParams imageParams = extension.getImageParamsInstance();

    // the default
    internalParams.setImageParams(imageParams);
  }

  /**
   * Creates a page for the given mime type and servlet.
   *
   * @param mimeType String identifying the mime type (file format).
   * @param servletName String specifying the name of the servlet
   *                     that generates the image that appears in this
   *                     page.
   */
  protected NFPageParams(String mimeType, String servletName)
  {
    this(mimeType);
    setServletName(servletName);
  }

  /**
   * Creates an empty page.
   *
   * @param mimeType String identifying the mime type (file format).
   * @param servletName String specifying the name of the servlet
   *                     that generates the image that appears in this
   *                     page.
   * @param fullPage  If <CODE>true</CODE>, means that the
   *                 page will be used to generate multiple charts
   *                 resulting from a request to the NFMultiChart
   *                 module.
   */
  protected NFPageParams(String mimeType, String servletName, boolean fullPage)
  {
    this(mimeType, servletName);
    setFullPage(fullPage);
  }

  protected NFPageParams(String mimeType, boolean fullPage)
  {
    this(mimeType);
    setFullPage(fullPage);
  }

  /**
   * Constructs parameterized page.
   *
   * @param imageParams <CODE>NFImageParams</CODE> object used
   *                    to retrieve image data.
   */
  protected NFPageParams(NFImageParams imageParams)
  {
    // Builds the default params for this mime type first, then replaces them with the given
    // object. imageParams must not be null.
    this(imageParams.getMimeType());
    setImageParams(imageParams);
  }

  /**
   * Constructs parameterized page for the given servlet.
   *
   * @param imageParams <CODE>NFImageParams</CODE> object used
   *                    to retrieve image data.
   * @param servletName String specifying the name of the servlet
   *                    that generates the image that appears in this page.
   */
  protected NFPageParams(NFImageParams imageParams, String servletName)
  {
    this(imageParams);
    setServletName(servletName);
  }

  /**
   * Constructs parameterized page with
   * multiple chart support.
   *
   * @param imageParams <CODE>NFImageParams</CODE> object used
   *                    to retrieve image data.
   * @param servletName String specifying the name of the servlet
   *                    that generates the image that appears in this page.
   * @param fullPage If <CODE>true</CODE>, means that the
   *                 page will be used to generate multiple charts
   *                 resulting from a request to the NFMultiChart
   *                 module.
   */
  protected NFPageParams(NFImageParams imageParams, String servletName, boolean fullPage)
  {
    this(imageParams, servletName);
    setFullPage(fullPage);
  }

  protected NFPageParams(NFImageParams imageParams, boolean fullPage)
  {
    this(imageParams);
    setFullPage(fullPage);
  }

  /**
   * Returns the <CODE>NFImageParams</CODE> object that corresponds
   * to the type of image page specified by the <CODE>NFPageParams</CODE>
   * object.
   *
   * @return The <CODE>NFImageParams</CODE> object.
   */
  public NFImageParams getImageParams()
  {
    // Assumes internalParams only ever receives NFImageParams objects, which setImageParams
    // ensures.
    return ((NFImageParams)internalParams.getImageParams());
  }

  /**
   * Returns the mime type.
   *
   * @return String representing mime type.
   */
  public String getMimeType()
  {
    return (internalParams.getMimeType());
  }

  /**
   * Returns the name of the servlet that returns the image for
   * this page.
   *
   * @return String to name of servlet that returns image for
   * this page.
   */
  public String getServletName()
  {
    return (internalParams.getServletName());
  }

  /**
   * Returns <CODE>true</CODE> if bean will be available
   * to <B>servlets</B> and/or <B>JSPs</B>.
   *
   * @return <CODE>true</CODE> if bean will be accessible to servlets
   *         and/or JSPs.
   */
  public boolean isAccessible()
  {
    return (internalParams.isAccessible());
  }

  /**
   * Returns <CODE>true</CODE> if the page will be
   * used to generate multiple charts resulting from a request to the
   * NFMultiChart module.
   *
   * @return <CODE>true</CODE> if the page will be used to generate multiple
   *         charts resulting from a request to the NFMultiChart module.  Otherwise,
   *         <CODE>false</CODE> if the image region specified by this page supports
   *         only one chart.
   */
  public boolean isFullPage()
  {
    return (internalParams.isFullPage());
  }

  /**
   * @param accessible <CODE>true</CODE> if bean will be available to servlets
   *                   and/or JSPs.
   */
  public void setAccessible(boolean accessible)
  {
    internalParams.setAccessible(accessible);
  }

  /**
   * Specifies whether the page will support
   * multiple charts.
   *
   * @param fullPage If <CODE>true</CODE>, specifies that the
   *                 page will be used to generate multiple charts
   *                 resulting from a request to the NFMultiChart
   *                 module.
   */
  public void setFullPage(boolean fullPage)
  {
    internalParams.setFullPage(fullPage);
  }

  /**
   * Specifies the <CODE>NFImageParams</CODE> object that will be used
   * for the page.
   *
   * @param imageParams Subclass of <CODE>NFImageParams</CODE>.
   */
  public void setImageParams(NFImageParams imageParams)
  {
    internalParams.setImageParams(imageParams);
  }

  /**
   * Defines the servlet that will generate the image.
   *
   * This name defines the servlet that html anchors refer to within the
   * page.
   *
   * @param servletName name of servlet.
   */
  public void setServletName(String servletName)
  {
    internalParams.setServletName(servletName);
  }

  /**
   * Returns the live delegate rather than a copy, so changes made through it affect this page.
   */
  protected PageParams getInternalParams()
  {
    return (internalParams);
  }

}
