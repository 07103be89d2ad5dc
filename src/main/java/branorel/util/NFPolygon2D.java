package branorel.util;

import java.awt.Polygon;

/**
 * A closed polygon built point by point. The nested forms decide how the points are kept.
 */
public abstract class NFPolygon2D extends Polygon {
  public abstract void addPoint(double x, double y);

  /**
   * Keeps its points rounded to whole numbers.
   */
  public static class Integer extends NFPolygon2D {
    public Integer(int capacity) {
      xpoints = new int[capacity];
      ypoints = new int[capacity];
    }

    public void addPoint(double x, double y) {
      addPoint((int) Math.round(x), (int) Math.round(y));
    }
  }
}
