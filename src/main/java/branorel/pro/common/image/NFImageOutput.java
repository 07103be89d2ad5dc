package branorel.pro.common.image;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import branorel.pro.common.NFGraph;
import branorel.pro.util.NFServerGeneratedImage;

/**
 * The base class used by the webserver pack for the output of a graph
 * as an image of one mime-type. Raster images are written through
 * javax.imageio; a subclass may supply its own encoding.
 *
 */
public abstract class NFImageOutput implements NFImageExtension
{
    protected String mimeType;

    /**
     * Constructor that specifies the mime-type of the output.
     *
     * @param mimetype The mime-type.
     *
     */
    public NFImageOutput(String mimetype)
    {
        mimeType = mimetype;
    }

    public String getMimeType()
    {
        return mimeType;
    }

    /**
     * Draws the graph at its own size and returns it encoded in this output's mime-type.
     */
    public NFServerGeneratedImage getServerGeneratedImage(NFGraph graph, NFImageParams params) throws Exception
    {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        encode(graph, params, out);
        return new NFServerGeneratedImage(getMimeType(), out.toByteArray(), graph.getWidth(), graph.getHeight());
    }

    /**
     * Draws the graph into an RGB image and writes it with the first javax.imageio writer of
     * this output's mime-type.
     */
    protected void encode(NFGraph graph, NFImageParams params, OutputStream out) throws Exception
    {
        final BufferedImage image = new BufferedImage(graph.getWidth(), graph.getHeight(), BufferedImage.TYPE_INT_RGB);
        final Graphics2D graphics = image.createGraphics();
        graph.getGraph().paint(graphics, graph.getWidth(), graph.getHeight());
        graphics.dispose();
        final ImageWriter writer = ImageIO.getImageWritersByMIMEType(getMimeType()).next();
        try(ImageOutputStream stream = ImageIO.createImageOutputStream(out))
        {
            writer.setOutput(stream);
            writer.write(image);
        }
        finally
        {
            writer.dispose();
        }
    }
}
