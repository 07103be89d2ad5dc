/*
 * Renders a small chart through the PDF output chosen by the image extension factory and inspects
 * the result with a PDF reader. The page must match the 300 by 200 chart size, and the font
 * resources show whether text was written as text or drawn as shapes.
 */
package branorel.pro.common.image.pdf;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;

import branorel.graphics.NFActiveLabel;
import branorel.graphics.NFActiveRegion;
import branorel.pro.common.NFGraph;
import branorel.pro.common.image.NFImageExtensionFactory;
import branorel.pro.common.page.NFHTMLPageParams;
import branorel.pro.util.NFServerGeneratedImage;

class NFPDFImageOutputTest {

  /**
   * Returns the font dictionary of page one, or null when that page has no fonts.
   */
  private static PdfDictionary fonts(boolean textAsShapes) throws Exception {
    NFGraph graph = new NFGraph(300, 200);
    NFActiveLabel label = new NFActiveLabel();
    // One labeled active region gives the page some text to draw.
    label.label = "Sales";
    label.xmin = 10; label.xmax = 110; label.ymin = 20; label.ymax = 60;
    graph.getGraph().setActiveRegion(new NFActiveRegion());
    graph.getGraph().getActiveRegion().getActiveLabels().add(label);
    NFHTMLPageParams page = new NFHTMLPageParams("application/pdf");
    ((NFPDFImageParams) page.getImageParams()).setTextAsShapes(textAsShapes);
    NFPDFImageOutput output = (NFPDFImageOutput) NFImageExtensionFactory.getImageExtension(page.getMimeType());
    NFServerGeneratedImage image = output.getServerGeneratedImage(graph, page.getImageParams());
    assertEquals("application/pdf", image.getMimeType());
    PdfReader reader = new PdfReader(image.getImage());
    Rectangle size = reader.getPageSize(1);
    assertEquals(300, size.getWidth());
    assertEquals(200, size.getHeight());
    return reader.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.FONT);
  }

  @Test
  void writesTheChartAsAPdfOfItsSize() throws Exception {
    assertNotNull(fonts(false));
  }

  @Test
  void textAsShapesLeavesNoFont() throws Exception {
    // With text drawn as shapes, no font is embedded, so the page's font dictionary is absent.
    assertNull(fonts(true));
  }
}
