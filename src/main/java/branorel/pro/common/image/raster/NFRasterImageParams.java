package branorel.pro.common.image.raster;

import branorel.common.image.ImageParams;
import branorel.pro.common.image.NFImageParams;

/**
 * The extension of the NFImageParams class used by the webserver pack
 * for generation of raster images. Extends NFImageParams.
 *
 */
public class NFRasterImageParams extends NFImageParams
{
    protected boolean mapIncluded = true;

    /**
     * @param mimeType The mime-type of the graph image.
     */
    public NFRasterImageParams(String mimeType)
    {
        super(mimeType);
    }

    /**
     * True, unless set otherwise, to include the image map of the active labels.
     */
    public boolean isMapIncluded()
    {
        return mapIncluded;
    }

    public void setMapIncluded(boolean value)
    {
        mapIncluded = value;
    }

    protected void createInternalParams(String mimetype)
    {
        internalParams = new ImageParams(mimetype);
    }
}
