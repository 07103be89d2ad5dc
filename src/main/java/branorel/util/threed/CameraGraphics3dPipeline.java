package branorel.util.threed;

/**
 * A camera that turns a point about the vertical (y) axis, then tilts it about the horizontal (x)
 * axis, and projects it in parallel onto the screen plane. Screen y grows downwards and depth grows
 * away from the viewer, so positive angles show a bar's right and upper sides.
 */
public class CameraGraphics3dPipeline {
  protected double turnSin, turnCos, tiltSin, tiltCos;

  /**
   * @param turn the turn about the vertical axis, in degrees
   * @param tilt the tilt about the horizontal axis, in degrees
   */
  public CameraGraphics3dPipeline(double turn, double tilt) {
    turnSin = Math.sin(Math.toRadians(turn));
    turnCos = Math.cos(Math.toRadians(turn));
    tiltSin = Math.sin(Math.toRadians(tilt));
    tiltCos = Math.cos(Math.toRadians(tilt));
  }

  public PointWithDepth process(Point3d p) {
    double x = p.getX() * turnCos + p.getZ() * turnSin;
    double z = p.getZ() * turnCos - p.getX() * turnSin;
    double y = p.getY() * tiltCos - z * tiltSin;
    return new PointWithDepth(x, y, p.getY() * tiltSin + z * tiltCos);
  }
}
