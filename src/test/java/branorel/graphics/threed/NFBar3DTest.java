/*
 * Checks NFBar3D's geometry: its sides as quads of vertex indices, its representative point, its
 * outward unit normals, and the side outlines after projection through CameraGraphics3dPipeline.
 * The tests cover vertical and horizontal bars, negative sizes and a zero height.
 */
package branorel.graphics.threed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;

import org.junit.jupiter.api.Test;

import branorel.util.threed.CameraGraphics3dPipeline;
import branorel.util.threed.Point3d;
import branorel.util.threed.Vector3d;

class NFBar3DTest {
  /**
   * Each row lists the four vertex indices of one face; vertices 0 and 6 share no face, so they
   * are opposite corners.
   */
  static final int[][] SIDE_INDICES = {{0, 1, 2, 3}, {4, 5, 6, 7}, {0, 3, 5, 4}, {3, 2, 6, 5}, {2, 1, 7, 6}, {1, 0, 4, 7}};

  static void assertPoint(double x, double y, double z, Point3d p) {
    assertArrayEquals(new double[] {x, y, z}, new double[] {p.getX(), p.getY(), p.getZ()}, 1e-5);
  }

  /** Each side's normal is a unit vector pointing from the bar's centre through that side. */
  static void assertNormalsOutward(NFBar3D bar) {
    Point3d[] v = bar.getVertices();
    // The midpoint of the 0 to 6 diagonal is the centre of the box.
    double cx = (v[0].getX() + v[6].getX()) / 2, cy = (v[0].getY() + v[6].getY()) / 2, cz = (v[0].getZ() + v[6].getZ()) / 2;
    for (int s = 0; s < bar.getSides().length; s++) {
      Vector3d.Double n = (Vector3d.Double) bar.getNormals()[s];
      Point3d c = bar.getSideCenter(s);
      assertEquals(1, n.x * n.x + n.y * n.y + n.z * n.z, 1e-9);
      // A positive dot product between the normal and the line from the box centre to the side
      // centre means the normal points outward.
      assertTrue(n.x * (c.getX() - cx) + n.y * (c.getY() - cy) + n.z * (c.getZ() - cz) > 0, "side " + s);
    }
  }

  @Test
  void verticalBarHasSidesNormalsAndProjectedOutlines() {
    // The representative is (10.4 + 20/2, 100, 0 + 5/2) = (20.4, 100, 2.5), and the top of the bar
    // lies at 100 - 30 = 70.
    NFBar3D bar = new NFBar3D(10.4f, 100, 0, 20, 30, 5);
    assertArrayEquals(SIDE_INDICES, bar.getSideIndices());
    assertPoint(20.4, 100, 2.5, bar.getRepresentative());
    assertPoint(10.4, 70, 5, bar.getSides()[4][2]);
    assertNormalsOutward(bar);

    bar.processVertices(new CameraGraphics3dPipeline(0, 0));
    // the front wall, rounded to whole numbers
    assertEquals(new Rectangle(10, 70, 20, 30), bar.getProcessedSide(2).getBounds());
    // At a 90-degree turn turnCos is about 0 and turnSin is 1, so screen x becomes z and depth
    // becomes -x, which gives the right wall at x 30.4 a depth of -30.4.
    bar.processVertices(new CameraGraphics3dPipeline(90, 0));
    // turned a quarter: the right wall faces the viewer, its depth along the view is -x
    assertEquals(new Rectangle(0, 70, 5, 30), bar.getProcessedSide(3).getBounds());
    assertEquals(-30.4, bar.getProcessedVertex(3, 0).depth, 1e-5);
  }

  @Test
  void horizontalBarStartsAtItsLeftFace() {
    // With the false flag, 40 runs along x and 30 is the thickness, so the representative is (10,
    // 100 - 30/2, 2.5) = (10, 85, 2.5).
    NFBar3D bar = new NFBar3D(10, 100, 0, 40, 30, 5, false);
    assertArrayEquals(SIDE_INDICES, bar.getSideIndices());
    assertPoint(10, 85, 2.5, bar.getRepresentative());
    assertPoint(50, 100, 0, bar.getSides()[1][0]);
    assertNormalsOutward(bar);
  }

  @Test
  void negativeBarsKeepTheRepresentativeAtTheGivenCorner() {
    NFBar3D down = new NFBar3D(10, 100, 0, 20, -30, 5);
    // Height -30 becomes height 30 with y at 100 + 30 = 130, while the representative stays at y
    // 100.
    assertEquals(130, down.getY());
    assertEquals(30, down.getBarHeight());
    assertPoint(20, 100, 2.5, down.getRepresentative());
    assertNormalsOutward(down);

    NFBar3D left = new NFBar3D(50, 100, 0, -40, 30, 5, false);
    // Width -40 likewise moves x to 50 - 40 = 10, and the representative stays at x 50.
    assertEquals(10, left.getX());
    assertPoint(50, 85, 2.5, left.getRepresentative());
    assertNormalsOutward(left);

    NFBar3D turned = new NFBar3D(50, 100, 0, -40, 30, 5);
    assertFalse(turned.isVertical());
    assertPoint(50, 85, 2.5, turned.getRepresentative());
  }

  @Test
  void zeroHeightBarHasOnlyItsEndFaces() {
    // Height 0 leaves only the two end faces, rows 0 and 1 of SIDE_INDICES, with one normal each.
    NFBar3D bar = new NFBar3D(10, 100, 0, 20, 0, 5);
    assertArrayEquals(new int[][] {SIDE_INDICES[0], SIDE_INDICES[1]}, bar.getSideIndices());
    assertEquals(2, bar.getSides().length);
    assertEquals(2, bar.getNormals().length);
  }
}
