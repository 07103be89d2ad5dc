package branorel.util.threed;

import java.awt.geom.Point2D;

/**
 * A point projected onto the screen that keeps its depth along the view direction.
 */
public class PointWithDepth extends Point2D.Double {
  public double depth;

  public PointWithDepth(double x, double y, double depth) {
    super(x, y);
    this.depth = depth;
  }
}
