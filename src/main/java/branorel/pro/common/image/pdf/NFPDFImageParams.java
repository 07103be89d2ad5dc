package branorel.pro.common.image.pdf;

import java.io.File;

import branorel.common.image.pdf.PDFImageParams;
import branorel.pro.common.image.NFImageParams;

/**
   * The extension of the NFImageParams class used by the webserver pack
   * for generation of PDF output. Extends NFImageParams.
	 *
   */
public class NFPDFImageParams extends NFImageParams
{
    /**
		* Creates new NFPDFImageParams that sets the default values
		* for the various parameters.
		*
		*/
    public NFPDFImageParams()
		{
				super("application/pdf");
		}

    /**
		* Creates new NFPDFImageParams that sets the default values
		* for the various parameters. Calls the base class's constructor.
		*
		* @param mimetype The mimetype of the graph image.
		*
		*/
    public NFPDFImageParams(String mimetype)
		{
				// The first argument stays "application/pdf" whatever mimetype is passed.
				super("application/pdf", mimetype);
		}

    /**
		* Creates new NFPDFImageParams that set the text_as_shapes
		* parameter to the value passed in.
		*
		* @param text_as_shapes True to treat the text as shapes,
		*                       false to treat any text as text.
		*
		*/
    public NFPDFImageParams(boolean text_as_shapes)
		{
				// Runs the default constructor first so the given text_as_shapes value overrides
				// the default rather than being reset by it.
				this();
				setTextAsShapes(text_as_shapes);
		}

    /**
    * This property is only supported in the PDF format
    *
    */
    public boolean getTextAsShapes()
    {
				// Throws ClassCastException if internalParams is not a PDFImageParams.
				return ((PDFImageParams)internalParams).getTextAsShapes();
    }

    /**
    * This property is only supported in the PDF format
    *
    */
    public void setTextAsShapes(boolean value)
    {
				((PDFImageParams)internalParams).setTextAsShapes(value);
    }

    /**
    * This property is used to provide an XML file for configuring the parameters
    * of the jpeg encoder.
    *
    */
    public File getEncoderConfigurationFile()
    {
				return ((PDFImageParams)internalParams).getEncoderConfigurationFile();
    }

    /**
    * This property is used to provide an XML file for configuring the parameters
    * of the jpeg encoder.
    *
    */
    public void setEncoderConfigurationFile(File value)
    {
				((PDFImageParams)internalParams).setEncoderConfigurationFile(value);
    }

    /**
    * This property is used to provide a JAXP Document containing the XML
    * configuration needed to configure the jpeg encoder properly.
    *
    *
    */
    public Object getEncoderConfiguration()
    {
				return ((PDFImageParams)internalParams).getEncoderConfiguration();
    }

    /**
    * This property is used to provide a JAXP Document containing the XML
    * configuration needed to configure the jpeg encoder properly.
    *
    *
    */
    public void setEncoderConfiguration(Object config)
    {
				((PDFImageParams)internalParams).setEncoderConfiguration(config);
    }

		/**
		 * Every accessor in this class casts internalParams to PDFImageParams, so this must keep
		 * creating that type; the mimetype argument is not used.
		 */
		protected void createInternalParams(String mimetype)
		{
				internalParams = new PDFImageParams();
		}
}
