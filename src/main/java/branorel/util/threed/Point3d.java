package branorel.util.threed;

/**
 * A point in 3D space. Like java.awt.geom.Point2D, the coordinates are held by the nested Float
 * and Double forms and read as double.
 */
public abstract class Point3d {
  public abstract double getX();
  public abstract double getY();
  public abstract double getZ();

  public static class Float extends Point3d {
    public float x, y, z;

    public Float(float x, float y, float z) {
      this.x = x;
      this.y = y;
      this.z = z;
    }

    public double getX() {
      return x;
    }

    public double getY() {
      return y;
    }

    public double getZ() {
      return z;
    }
  }

  public static class Double extends Point3d {
    public double x, y, z;

    public Double(double x, double y, double z) {
      this.x = x;
      this.y = y;
      this.z = z;
    }

    public double getX() {
      return x;
    }

    public double getY() {
      return y;
    }

    public double getZ() {
      return z;
    }
  }
}
