package branorel.util;

import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * A closed polygon built point by point. The nested forms decide how the points are kept.
 */
public abstract class NFPolygon2D implements Shape {
  public abstract void addPoint(double x, double y);

  /**
   * Keeps its points rounded to whole numbers.
   */
  public static class Integer extends NFPolygon2D {
    protected Polygon polygon = new Polygon();

    public Integer(int capacity) {
      polygon.xpoints = new int[capacity];
      polygon.ypoints = new int[capacity];
    }

    public void addPoint(double x, double y) {
      polygon.addPoint((int) Math.round(x), (int) Math.round(y));
    }

    public Rectangle getBounds() {
      return polygon.getBounds();
    }

    public Rectangle2D getBounds2D() {
      return polygon.getBounds2D();
    }

    public boolean contains(double x, double y) {
      return polygon.contains(x, y);
    }

    public boolean contains(Point2D p) {
      return polygon.contains(p);
    }

    public boolean intersects(double x, double y, double w, double h) {
      return polygon.intersects(x, y, w, h);
    }

    public boolean intersects(Rectangle2D r) {
      return polygon.intersects(r);
    }

    public boolean contains(double x, double y, double w, double h) {
      return polygon.contains(x, y, w, h);
    }

    public boolean contains(Rectangle2D r) {
      return polygon.contains(r);
    }

    public PathIterator getPathIterator(AffineTransform at) {
      return polygon.getPathIterator(at);
    }

    public PathIterator getPathIterator(AffineTransform at, double flatness) {
      return polygon.getPathIterator(at, flatness);
    }
  }
}
