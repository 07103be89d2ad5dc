/*
 * Holds chart state its caller sets and reads back; paint fills white, then outlines each active
 * label's bounds, or the rectangle from its xmin to xmax and ymin to ymax when none is
 * Integer.MIN_VALUE, and writes the label's text there.
 */
package branorel.graphics;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.List;

/**
 * STAND-IN for the chart engine's graph (a renderer, not rebuilt). It holds what the image
 * outputs ask of a chart, all set by its caller, and paints a white background and, for each
 * active label that has an area, that area's outline and the label's text.
 */
public class JGraph {
  protected NFActiveRegion activeRegion;
  protected int dataCount;
  protected NFActiveLabel[] legendActiveLabels;
  protected List[] highlightShapes;
  protected boolean mergeOutline;
  protected boolean legendDwellHighlightValid;

  public NFActiveRegion getActiveRegion() {
    return activeRegion;
  }

  public void setActiveRegion(NFActiveRegion activeRegion) {
    this.activeRegion = activeRegion;
  }

  public int getDataCount() {
    return dataCount;
  }

  public void setDataCount(int dataCount) {
    this.dataCount = dataCount;
  }

  public NFActiveLabel getLegendActiveLabel(int index) {
    return legendActiveLabels[index];
  }

  public void setLegendActiveLabels(NFActiveLabel[] legendActiveLabels) {
    this.legendActiveLabels = legendActiveLabels;
  }

  public List getHighlightShape(int index) {
    return highlightShapes == null ? null : highlightShapes[index];
  }

  public void setHighlightShapes(List[] highlightShapes) {
    this.highlightShapes = highlightShapes;
  }

  public boolean isMergeOutline() {
    return mergeOutline;
  }

  public void setMergeOutline(boolean mergeOutline) {
    this.mergeOutline = mergeOutline;
  }

  public boolean isLegendDwellHighlightValid() {
    return legendDwellHighlightValid;
  }

  public void setLegendDwellHighlightValid(boolean legendDwellHighlightValid) {
    this.legendDwellHighlightValid = legendDwellHighlightValid;
  }

  public void paint(Graphics2D graphics, int width, int height) {
    graphics.setColor(Color.white);
    graphics.fillRect(0, 0, width, height);
    if (activeRegion == null) {
      return;
    }
    graphics.setColor(Color.black);
    graphics.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 12));
    for (Object each : activeRegion.getActiveLabels()) {
      final NFActiveLabel label = (NFActiveLabel) each;
      Shape area = label.getBounds();
      if (area == null && label.xmin != Integer.MIN_VALUE && label.xmax != Integer.MIN_VALUE
          && label.ymin != Integer.MIN_VALUE && label.ymax != Integer.MIN_VALUE) {
        area = new Rectangle(label.xmin, label.ymin, label.xmax - label.xmin, label.ymax - label.ymin);
      }
      if (area != null) {
        graphics.draw(area);
        if (label.label != null) {
          final Rectangle box = area.getBounds();
          graphics.drawString(label.label, box.x + 4, box.y + box.height / 2 + 5);
        }
      }
    }
  }
}
