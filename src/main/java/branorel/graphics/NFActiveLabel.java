package branorel.graphics;

import java.awt.Shape;
import java.util.Vector;

/**
 * An active area of a chart: the link, text and target it shows, the items it selects, and its
 * area, either explicit bounds or the xmin..ymax box (Integer.MIN_VALUE marks an unset coordinate).
 */
public class NFActiveLabel {
  public String url;
  public String label;
  public String target;
  /** Name/value pairs, each a String[2]. */
  public Vector selectedItemLabels;
  public int selectedItemIndex = -1;
  public String selectedItemParam;
  public int xmin = Integer.MIN_VALUE;
  public int xmax = Integer.MIN_VALUE;
  public int ymin = Integer.MIN_VALUE;
  public int ymax = Integer.MIN_VALUE;

  protected Shape bounds;

  public Shape getBounds() {
    return bounds;
  }

  public void setBounds(Shape bounds) {
    this.bounds = bounds;
  }
}
