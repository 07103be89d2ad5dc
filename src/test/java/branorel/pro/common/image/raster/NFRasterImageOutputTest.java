/*
 * Renders charts through the raster output and checks the image size and the client-side map built
 * from the chart's active labels. The map lists labels in reverse of their order in the active
 * region and drops labels with neither a URL nor text. It uses a label's own bounds shape when it
 * has one, and it adds legend entries only when dwell highlighting is valid and an animation style
 * is set. No map is produced when the params turn it off or when no label has an area.
 */
package branorel.pro.common.image.raster;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

import branorel.common.sgi.MapElement;
import branorel.graphics.JGraph;
import branorel.graphics.NFActiveLabel;
import branorel.graphics.NFActiveRegion;
import branorel.pro.common.NFGraph;
import branorel.pro.common.image.NFImageExtensionFactory;
import branorel.pro.common.image.NFImageParams;
import branorel.pro.common.image.pdf.NFPDFImageParams;
import branorel.pro.common.page.NFHTMLPageParams;
import branorel.pro.util.NFServerGeneratedImage;

class NFRasterImageOutputTest {

  /**
   * Each label covers a 40 by 20 box starting at the given corner.
   */
  private static NFActiveLabel label(String url, String text, int xmin, int ymin) {
    NFActiveLabel label = new NFActiveLabel();
    label.url = url;
    label.label = text;
    label.xmin = xmin;
    label.ymin = ymin;
    label.xmax = xmin + 40;
    label.ymax = ymin + 20;
    return label;
  }

  private static NFGraph chart(NFActiveLabel... labels) {
    NFGraph graph = new NFGraph(320, 240);
    graph.getGraph().setActiveRegion(new NFActiveRegion());
    graph.getGraph().getActiveRegion().getActiveLabels().addAll(Arrays.asList(labels));
    return graph;
  }

  private static MapElement[] map(NFGraph graph, NFImageParams params) throws Exception {
    // The output is always built for PNG; only the params passed in vary.
    return new NFRasterImageOutput("image/png").getServerGeneratedImage(graph, params).getMap();
  }

  @Test
  void writesTheChartAsPngAndJpegWithItsMap() throws Exception {
    for (String type : new String[] { "image/png", "image/jpeg" }) {
      NFHTMLPageParams page = new NFHTMLPageParams(type);
      NFRasterImageOutput output = (NFRasterImageOutput) NFImageExtensionFactory.getImageExtension(type);
      NFServerGeneratedImage image = output.getServerGeneratedImage(
          chart(label("a.html", "A", 10, 10), label(null, "B", 60, 10)), page.getImageParams());
      assertEquals(type, image.getMimeType());
      BufferedImage decoded = ImageIO.read(new ByteArrayInputStream(image.getImage()));
      assertEquals(320, decoded.getWidth());
      assertEquals(240, decoded.getHeight());
      MapElement[] map = image.getMap();
      assertEquals(2, map.length);
      // Labels A then B come back as B first, then A, the reverse of the region's order.
      assertEquals("B", map[0].getLabel());
      assertEquals("a.html", map[1].getUrl());
      // Corner 10, 10 with xmax 50 and ymax 30 gives a rectangle of width 40 and height 20.
      assertEquals(new Rectangle(10, 10, 40, 20), map[1].getShape());
    }
  }

  @Test
  void mapElementsFollowTheLabelRules() throws Exception {
    NFActiveLabel skipped = label(null, "", 0, 0);
    NFActiveLabel bounded = label(null, "Bounds", 0, 0);
    Shape bounds = new Ellipse2D.Double(5, 5, 30, 30);
    bounded.setBounds(bounds);
    NFActiveLabel selected = label("s.html", null, 10, 20);
    selected.selectedItemLabels = new Vector(Arrays.asList(
        new String[] { "Series", "East" }, new String[] { "Value", "12" }));

    MapElement[] map = map(chart(selected, bounded, skipped), new NFRasterImageParams("image/png"));
    // The label with empty text and no URL is left out, so two of the three remain.
    assertEquals(2, map.length);
    // The map reuses the label's bounds shape as given, rather than its box.
    assertSame(bounds, map[0].getShape());
    NFServerGeneratedImage.MapElement element = (NFServerGeneratedImage.MapElement) map[1];
    // A null label text comes back as an empty string.
    assertEquals("", element.getLabel());
    // Each selected-item pair becomes "name: value", and the pairs are joined by a newline.
    assertEquals("Series: East\nValue: 12", element.getSelectedLabel());
  }

  @Test
  void legendElementsNeedDwellHighlightAndAnAnimationStyle() throws Exception {
    NFGraph graph = chart();
    JGraph jgraph = graph.getGraph();
    jgraph.setDataCount(1);
    jgraph.setLegendActiveLabels(new NFActiveLabel[] { label("l.html", "Legend", 200, 10) });
    jgraph.setHighlightShapes(new List[] { Arrays.asList(new Rectangle(0, 0, 10, 10), new Rectangle(10, 0, 10, 10)) });
    NFImageParams params = new NFRasterImageParams("image/png");
    graph.setLegendDwellAnimationStyle(1);
    // The chart has no ordinary labels and the legend is not yet valid for dwell highlighting, so
    // there is no map at all.
    assertNull(map(graph, params));

    jgraph.setLegendDwellHighlightValid(true);
    NFServerGeneratedImage.MapElement legend = (NFServerGeneratedImage.MapElement) map(graph, params)[0];
    assertEquals("legendHighlight", legend.getHighlightKind());
    assertEquals(2, legend.getHighlightShapes().size());

    jgraph.setMergeOutline(true);
    legend = (NFServerGeneratedImage.MapElement) map(graph, params)[0];
    // Merging outlines joins the two touching 10 by 10 squares into one shape whose bounds span 0
    // to 20 across.
    assertEquals(1, legend.getHighlightShapes().size());
    assertEquals(new Rectangle(0, 0, 20, 10), ((Shape) legend.getHighlightShapes().get(0)).getBounds());

    graph.setLegendDwellAnimationStyle(0);
    // Animation style 0 drops the legend entry again, leaving no map.
    assertNull(map(graph, params));
  }

  @Test
  void noMapWhenParamsSaySoOrNoLabelHasAnArea() throws Exception {
    NFRasterImageParams off = new NFRasterImageParams("image/png");
    off.setMapIncluded(false);
    assertNull(map(chart(label("a.html", "A", 0, 0)), off));
    // PDF params still yield a map from the raster output.
    assertEquals(1, map(chart(label("a.html", "A", 0, 0)), new NFPDFImageParams()).length);

    NFActiveLabel unset = label("a.html", "A", 0, 0);
    // A ymax of Integer.MIN_VALUE counts as unset, so the only label has no area; null params are
    // accepted here too.
    unset.ymax = Integer.MIN_VALUE;
    assertNull(map(chart(unset), null));
  }
}
