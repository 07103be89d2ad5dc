/*
 * Checks that page params create default image params matching their MIME type: raster params for
 * PNG and JPEG, and PDF params for PDF. Given params are kept as they are, and a type with no
 * image output is rejected.
 */
package branorel.pro.common.page;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import branorel.pro.common.image.NFImageParams;
import branorel.pro.common.image.pdf.NFPDFImageParams;
import branorel.pro.common.image.raster.NFRasterImageParams;

class NFHTMLPageParamsTest {

  @Test
  void holdsTheDefaultImageParamsOfItsMimeType() {
    for (String type : new String[] { "image/png", "image/jpeg" }) {
      NFImageParams params = new NFHTMLPageParams(type).getImageParams();
      assertInstanceOf(NFRasterImageParams.class, params);
      assertEquals(type, params.getMimeType());
    }
    NFHTMLPageParams pdf = new NFHTMLPageParams("application/pdf", "chart");
    assertInstanceOf(NFPDFImageParams.class, pdf.getImageParams());
    assertEquals("application/pdf", pdf.getImageParams().getMimeType());

    NFRasterImageParams given = new NFRasterImageParams("image/jpeg");
    NFHTMLPageParams page = new NFHTMLPageParams(given);
    // Given params are kept by identity, and the page takes its MIME type from them.
    assertSame(given, page.getImageParams());
    assertEquals("image/jpeg", page.getMimeType());
  }

  @Test
  void anUnknownMimeTypeThrows() {
    assertThrows(RuntimeException.class, () -> new NFHTMLPageParams("text/plain"));
  }
}
