package branorel.graphics;

import java.awt.Shape;
import java.awt.geom.Area;
import java.util.List;

/**
 * Shape helpers.
 */
public class NF12GraphicsUtil {
  /**
   * Returns the union of the shapes as one Shape.
   */
  public static Shape add(List shapes) {
    final Area union = new Area();
    for (Object shape : shapes) {
      union.add(new Area((Shape) shape));
    }
    return union;
  }
}
