package branorel.pro.common.image;

/**
 * An image extension of the webserver pack: the output of one mime type.
 */
public interface NFImageExtension
{
    /**
     * Returns the default image params of this extension's mime type.
     */
    public NFImageParams getImageParamsInstance();
}
