package branorel.pro.common.image;

import javax.imageio.ImageIO;

import branorel.pro.common.image.pdf.NFPDFImageOutput;
import branorel.pro.common.image.raster.NFRasterImageOutput;

/**
 * Finds the image extension of a mime type.
 */
public class NFImageExtensionFactory
{
    /**
     * Returns an NFPDFImageOutput for "application/pdf", an NFRasterImageOutput for each mime type
     * that javax.imageio can write, and null for anything else.
     */
    public static NFImageExtension getImageExtension(String mimeType)
    {
        if("application/pdf".equals(mimeType))
            return new NFPDFImageOutput(mimeType);
        if(mimeType != null && ImageIO.getImageWritersByMIMEType(mimeType).hasNext())
            return new NFRasterImageOutput(mimeType);
        return null;
    }
}
