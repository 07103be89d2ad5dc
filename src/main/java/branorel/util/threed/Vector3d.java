package branorel.util.threed;

/**
 * A direction in 3D space, held by the nested Double form.
 */
public abstract class Vector3d {
  public static class Double extends Vector3d {
    public double x, y, z;

    public Double(double x, double y, double z) {
      this.x = x;
      this.y = y;
      this.z = z;
    }
  }

  /**
   * @param face the vertices of a flat face, in order
   * @return the unit normal (p1 - p0) x (p2 - p0) of the face
   */
  public static Vector3d.Double getNormal(Point3d[] face) {
    double ax = face[1].getX() - face[0].getX();
    double ay = face[1].getY() - face[0].getY();
    double az = face[1].getZ() - face[0].getZ();
    double bx = face[2].getX() - face[0].getX();
    double by = face[2].getY() - face[0].getY();
    double bz = face[2].getZ() - face[0].getZ();
    double x = ay * bz - az * by;
    double y = az * bx - ax * bz;
    double z = ax * by - ay * bx;
    double length = Math.sqrt(x * x + y * y + z * z);
    return new Vector3d.Double(x / length, y / length, z / length);
  }
}
