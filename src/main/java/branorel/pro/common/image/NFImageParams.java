package branorel.pro.common.image;

import java.io.Serializable;

import branorel.common.image.ImageParams;

/**
 * The base class of the image params used by the webserver pack.
 * Subclasses create the internal params that their properties delegate to.
 */
public abstract class NFImageParams implements Serializable
{
    protected ImageParams internalParams;

    protected String mimeType;

    /**
     * Runs inside the base constructor, before the subclass's field initializers.
     *
     * @param paramsType The type of params to create.
     */
    protected abstract void createInternalParams(String paramsType);

    /**
     * @param mimeType The mime-type of the graph image.
     */
    protected NFImageParams(String mimeType)
    {
        this(mimeType, mimeType);
    }

    /**
     * @param paramsType The type of params handed to createInternalParams.
     * @param mimeType The mime-type of the graph image.
     */
    protected NFImageParams(String paramsType, String mimeType)
    {
        createInternalParams(paramsType);
        this.mimeType = mimeType;
    }

    public String getMimeType()
    {
        return mimeType;
    }
}
