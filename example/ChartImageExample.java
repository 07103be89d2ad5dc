/*
 * Saves one chart as PNG and as PDF files, prints the PNG's image map, then prints the page text
 * for an SVG image built from inline markup. Two active labels are added to the graph's active
 * region before the graph is drawn. The helper write looks up the output class for the page's mime
 * type, encodes the graph at its own size, saves the bytes and returns the image.
 */
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Vector;

import branorel.common.page.svg.SVGPageOutput;
import branorel.common.page.svg.SVGPageParams;
import branorel.common.sgi.MapElement;
import branorel.common.sgi.ServerGeneratedImage;
import branorel.graphics.NFActiveLabel;
import branorel.graphics.NFActiveRegion;
import branorel.pro.common.NFGraph;
import branorel.pro.common.image.NFImageExtensionFactory;
import branorel.pro.common.image.NFImageOutput;
import branorel.pro.common.page.NFHTMLPageParams;
import branorel.pro.common.page.NFPageParams;
import branorel.pro.util.NFServerGeneratedImage;

/**
 * Writes a stand-in chart with two active labels as chart.png, printing its image map, and as
 * chart.pdf (into the folder given, else target/), then prints the HTML page of an SVG image.
 */
public class ChartImageExample {

  /**
   * The unchecked warnings come from adding to the raw Vector of active labels.
   */
  @SuppressWarnings("unchecked")
  public static void main(String[] args) throws Exception {
    // Files.write does not create missing directories, so this folder must already exist.
    Path folder = Path.of(args.length > 0 ? args[0] : "target");
    NFGraph graph = new NFGraph(400, 300);
    // The region is set first because the labels are later added through getActiveRegion().
    graph.getGraph().setActiveRegion(new NFActiveRegion());

    NFActiveLabel east = new NFActiveLabel();
    east.label = "East";
    east.url = "east.html";
    // The east label's area is the box from x 40 to 180 and y 100 to 260, which is 140 by 160.
    east.xmin = 40;
    east.xmax = 180;
    east.ymin = 100;
    east.ymax = 260;
    NFActiveLabel west = new NFActiveLabel();
    west.label = "West";
    west.url = "west.html";
    west.target = "_blank";
    // The west label uses explicit bounds: a 140 by 200 box at 220,60, so it spans 220,60 to
    // 360,260.
    west.setBounds(new Rectangle(220, 60, 140, 200));
    // Each entry is one String[2] name/value pair.
    west.selectedItemLabels = new Vector<>(List.of(new String[] { "Series", "West" }, new String[] { "Value", "42" }));
    graph.getGraph().getActiveRegion().getActiveLabels().add(east);
    graph.getGraph().getActiveRegion().getActiveLabels().add(west);

    NFServerGeneratedImage png = write(graph, new NFHTMLPageParams("image/png"), folder.resolve("chart.png"));
    System.out.println("image map of chart.png:");
    for (MapElement element : png.getMap()) {
      Rectangle area = element.getShape().getBounds();
      // The area is printed as left,top,right,bottom, so a 140-wide box at x 220 gives 220 and
      // 360.
      System.out.println("  " + element.getLabel() + " -> " + element.getUrl() + " target " + element.getTarget()
          + " area " + area.x + "," + area.y + "," + (area.x + area.width) + "," + (area.y + area.height)
          + " selected [" + ((NFServerGeneratedImage.MapElement) element).getSelectedLabel() + "]");
    }
    write(graph, new NFHTMLPageParams("application/pdf"), folder.resolve("chart.pdf"));

    String svg = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"400\" height=\"300\">"
        + "<rect x=\"40\" y=\"100\" width=\"140\" height=\"160\" fill=\"steelblue\"/></svg>";
    // The image is built straight from the SVG bytes, with no graph, at the 400 by 300 size
    // declared in the markup.
    ServerGeneratedImage svgImage = new ServerGeneratedImage("image/svg+xml", svg.getBytes(StandardCharsets.UTF_8), 400, 300);
    System.out.println(new SVGPageOutput("image/svg+xml").getPage(svgImage, new SVGPageParams()));
  }

  /**
   * The factory returns null for a mime type it has no output for, so the call below would then
   * throw NullPointerException.
   */
  static NFServerGeneratedImage write(NFGraph graph, NFPageParams page, Path file) throws Exception {
    NFImageOutput output = (NFImageOutput) NFImageExtensionFactory.getImageExtension(page.getMimeType());
    // The returned size is the graph's own, so this run reports 400x300.
    NFServerGeneratedImage image = output.getServerGeneratedImage(graph, page.getImageParams());
    Files.write(file, image.getImage());
    System.out.println("wrote " + file + " (" + image.getWidth() + "x" + image.getHeight() + ", " + image.getMimeType() + ")");
    return image;
  }
}
