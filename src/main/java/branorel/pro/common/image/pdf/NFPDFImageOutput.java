package branorel.pro.common.image.pdf;

import java.awt.Graphics2D;
import java.io.OutputStream;

import com.lowagie.text.Document;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfWriter;

import branorel.pro.common.NFGraph;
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

    /**
     * Draws the graph on one PDF page of its size, its text as shapes when the params say so.
     * Params of another type are replaced by a fresh default instance.
     */
    protected void encode(NFGraph graph, NFImageParams params, OutputStream out) throws Exception
    {
        final NFPDFImageParams pdfParams = (NFPDFImageParams)(params instanceof NFPDFImageParams ? params : getImageParamsInstance());
        final int width = graph.getWidth();
        final int height = graph.getHeight();
        final Document document = new Document(new Rectangle(width, height));
        final PdfWriter writer = PdfWriter.getInstance(document, out);
        document.open();
        final PdfContentByte content = writer.getDirectContent();
        final Graphics2D graphics = pdfParams.getTextAsShapes() ? content.createGraphicsShapes(width, height) : content.createGraphics(width, height);
        graph.getGraph().paint(graphics, width, height);
        graphics.dispose();
        document.close();
    }
}
