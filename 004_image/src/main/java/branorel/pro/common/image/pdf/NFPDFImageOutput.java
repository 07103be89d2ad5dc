package branorel.pro.common.image.pdf;

import branorel.pro.common.image.NFImageOutput;
import branorel.pro.common.image.NFImageParams;

/**
     * The class used by the webserver pack for generation
     * of PDF output. Extends NFImageOutput.
     *
     */
public class NFPDFImageOutput extends NFImageOutput
{
		/**
			* Constructor that specifies the mime-type of the output.
			*
			* @param mimetype The mime-type.
			*
			*/
    public NFPDFImageOutput(String mimetype)
		{
				super(mimetype);
		}

    /**
     * Always returns PDF params, whose no-argument constructor fixes "application/pdf" regardless
     * of this output's mime type.
     */
    public NFImageParams getImageParamsInstance()
    {
        return new NFPDFImageParams();
    }
}
