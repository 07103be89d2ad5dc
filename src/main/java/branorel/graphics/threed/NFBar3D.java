/*
 * Builds the eight corners and up to six four-cornered faces of a box-shaped 3D bar from one
 * corner point and signed width, height and depth, then projects the corners through a camera
 * pipeline to get 2D face outlines. The constructor turns negative sizes positive, places the
 * vertices, and then describes each face as a list of indices into the vertex array, so faces
 * share the same Point3d objects. processVertices must run before getProcessedVertex or
 * getProcessedSide, because only it fills the projected array those index into. Normals are
 * computed from the same index lists on first request and cached.
 */
package branorel.graphics.threed;

import java.awt.Shape;
import java.awt.geom.Point2D;

import branorel.util.NFPolygon2D;
import branorel.util.threed.CameraGraphics3dPipeline;
import branorel.util.threed.Point3d;
import branorel.util.threed.PointWithDepth;
import branorel.util.threed.Vector3d;

public class NFBar3D {
  /**
   * Face corner points, parallel to sideIndices; entries 0 and 1 are the two end faces, and
   * entries 2 to 5 are the four side faces when they exist.
   */
  protected Point3d[][] sides;
  /**
   * For each face, indices into vertices and processedVertices, in the same order as sides.
   */
  protected int[][] sideIndices;
  protected Point3d[] vertices;
  /**
   * Stays null until processVertices is called.
   */
  protected PointWithDepth[] processedVertices;
  protected boolean drawInternalOutlines = true;

  protected float llX, llY, llZ, barWidth, barHeight, barDepth;
  protected boolean isVertical;
  protected boolean isNegative = false;

  protected Vector3d[] normals;

  public final static int LOWERLEFT = 0;
  public final static int UPPERLEFT = 3;
  public final static int LOWERRIGHT = 1;
  public final static int UPPERRIGHT = 2;

  public NFBar3D(float llX, float llY, float llZ, float barWidth, float barHeight, float barDepth) {
    this(llX, llY, llZ, barWidth, barHeight, barDepth, true);
  }

  public NFBar3D(float llX, float llY, float llZ, float barWidth, float barHeight, float barDepth, boolean isVertical) {
    this.barDepth = barDepth;
    this.barHeight = barHeight;
    this.barWidth = barWidth;
    this.llX = llX;
    this.llY = llY;
    this.llZ = llZ;
    this.isVertical = isVertical;
    // Taken before processInputs flips negative sizes, so it keeps the sign the caller passed. A
    // negative width makes the bar horizontal there, so the width's sign counts then.
    this.isNegative = isVertical && barWidth >= 0f ? barHeight < 0f : barWidth < 0f;
    // Order matters: setupVertices reads the normalised corner and sizes, and createSurfaces reads
    // the vertices. The signed barHeight parameter is passed on, so only an exact zero height
    // drops the four side faces.
    processInputs();
    setupVertices();
    createSurfaces(barHeight != 0f);
  }

  /**
   * Moves the corner so the bar covers the same span with a positive size, e.g. llY 10 with height
   * -4 becomes llY 14 with height 4, which still spans y from 10 to 14.
   */
  protected void processInputs() {
    if(barWidth < 0) {
      llX += barWidth;
      barWidth = -barWidth;
      isVertical = false;
    }
    if(barHeight < 0) {
      llY -= barHeight;
      barHeight = -barHeight;
    }
  }

  /**
   * Vertical bars put the end at y = llY in slots 0 to 3 and the end at llY - barHeight in 4 to 7;
   * horizontal bars put the end at x = llX in 0 to 3 and the end at llX + barWidth in 4 to 7, so
   * faces 0 and 1 are always the ends along the bar's length.
   */
  protected void setupVertices() {
    vertices = new Point3d[8];
    if(isVertical) {
      vertices[LOWERLEFT] = new Point3d.Float(llX, llY, llZ);
      vertices[1] = new Point3d.Float(llX, llY, llZ + barDepth);
      vertices[2] = new Point3d.Float(llX + barWidth, llY, llZ + barDepth);
      vertices[UPPERLEFT] = new Point3d.Float(llX + barWidth, llY, llZ);
      vertices[4] = new Point3d.Float(llX, llY - barHeight, llZ);
      vertices[5] = new Point3d.Float(llX + barWidth, llY - barHeight, llZ);
      vertices[6] = new Point3d.Float(llX + barWidth, llY - barHeight, llZ + barDepth);
      vertices[7] = new Point3d.Float(llX, llY - barHeight, llZ + barDepth);
    } else {
      vertices[LOWERLEFT] = new Point3d.Float(llX, llY, llZ);
      vertices[UPPERLEFT] = new Point3d.Float(llX, llY, llZ + barDepth);
      vertices[5] = new Point3d.Float(llX + barWidth, llY, llZ + barDepth);
      vertices[4] = new Point3d.Float(llX + barWidth, llY, llZ);
      vertices[1] = new Point3d.Float(llX, llY - barHeight, llZ);
      vertices[7] = new Point3d.Float(llX + barWidth, llY - barHeight, llZ);
      vertices[6] = new Point3d.Float(llX + barWidth, llY - barHeight, llZ + barDepth);
      vertices[2] = new Point3d.Float(llX, llY - barHeight, llZ + barDepth);
    }
  }

  /**
   * The first half of the vertices becomes face 0 and the second half becomes face 1, which gives
   * 2 faces, or 6 when the sides flag is true.
   */
  protected void createSurfaces(boolean sides) {
    int halfway = vertices.length/2;
    this.sides = new Point3d[sides ? halfway + 2 : 2][];
    this.sideIndices = new int[sides ? halfway + 2 : 2][];
    this.sides[0] = new Point3d[halfway];
    this.sides[1] = new Point3d[halfway];
    this.sideIndices[0] = new int[halfway];
    this.sideIndices[1] = new int[halfway];
    for(int t = 0; t < halfway; t++) {
      this.sides[0][t] = vertices[t];
      this.sides[1][t] = vertices[t + halfway];
      this.sideIndices[0][t] = t;
      this.sideIndices[1][t] = t + halfway;
    }
    if(sides) createSides();
  }

  /**
   * Each side face joins an edge of face 0 to the matching edge of face 1; with halfway 4, t = 0
   * gives indices {0, 3, 5, 4} and t = 3 gives {1, 0, 4, 7}.
   */
  protected void createSides() {
    int halfway = vertices.length/2;
    for(int t = 0; t < halfway; t++) {
      sides[2 + t] = new Point3d[]{vertices[(halfway - t)%halfway],
              vertices[halfway - 1  - t],
              vertices[(t + halfway + 1)%halfway + halfway],
              vertices[t + halfway]
      };
      sideIndices[2 + t] = new int[]{(halfway - t)%halfway,
              halfway - 1  - t,
              (t + halfway + 1)%halfway + halfway,
              t + halfway
      };
    }
  }

  public Point3d[][] getSides() {
    return sides;
  }

  public int[][] getSideIndices() {
    return sideIndices;
  }

  /**
   * Picks the centre of face 1 for bars built with a negative length and face 0 otherwise.
   */
  public Point3d getRepresentative() {
    if(isNegative)
      return getSideCenter(1);
    else
      return getSideCenter(0);
  }

  public boolean isDrawInternalOutlines() {
    return drawInternalOutlines;
  }

  public void setDrawInternalOutlines(boolean drawInternalOutlines) {
    this.drawInternalOutlines = drawInternalOutlines;
  }

  public PointWithDepth[] processVertices(CameraGraphics3dPipeline processor) {
    PointWithDepth[] pwd = new PointWithDepth[vertices.length];
    for(int t = 0; t < vertices.length; t++) {
      pwd[t] = processor.process(vertices[t]);
    }
    processedVertices = pwd;
    return pwd;
  }

  @Override
  public String toString() {
    return "" + llX + " " + llY + " " + llZ + " " + barWidth + " " + barHeight + " " + barDepth;
  }

  public Point3d[] getVertices() {
    return vertices;
  }

  /**
   * Cached after the first call and never cleared, so later changes to vertices are not reflected.
   */
  public Vector3d[] getNormals() {
    if(normals == null) {
      normals = new Vector3d.Double[sideIndices.length];
      for(int u = 0; u < sideIndices.length; u++) {
        Point3d[] sidePoints = new Point3d[sideIndices[u].length];
        for(int v = 0; v < sidePoints.length; v++) {
          sidePoints[v] = vertices[sideIndices[u][v]];
        }
        normals[u] = Vector3d.getNormal(sidePoints);
      }
    }
    return normals;
  }

  public Point3d getVertex(int side, int vertex) {
    return vertices[sideIndices[side][vertex]];
  }

  public PointWithDepth getProcessedVertex(int side, int vertex) {
    return processedVertices[sideIndices[side][vertex]];
  }

  /**
   * Uses only the projected x and y of each corner, in face order; the depth is not used.
   */
  public Shape getProcessedSide(int side) {
    NFPolygon2D p = new NFPolygon2D.Integer(4);
    for(int t = 0; t < sideIndices[side].length; t++) {
      Point2D.Double sv = processedVertices[sideIndices[side][t]];
      p.addPoint(sv.x, sv.y);
    }
    return p;
  }

  /**
   * Average of the face's corners; e.g. a vertical bar at (0, 10, 0) with width 2, height 4 and
   * depth 1 gives (1, 10, 0.5) for face 0.
   */
  public Point3d getSideCenter(int side) {
    int[] p = sideIndices[side];
    double x = 0, y = 0, z = 0;
    for(int t = 0; t < p.length; t++) {
      Point3d vt = vertices[p[t]];
      x += vt.getX();
      y += vt.getY();
      z += vt.getZ();
    }
    return new Point3d.Double(x/p.length, y/p.length, z/p.length);
  }

  public float getX() {
    return llX;
  }

  public float getY() {
    return llY;
  }

  public float getZ() {
    return llZ;
  }

  public float getBarWidth() {
    return barWidth;
  }

  public float getBarHeight() {
    return barHeight;
  }

  public float getBarDepth() {
    return barDepth;
  }

  public boolean isVertical() {
    return isVertical;
  }
}
