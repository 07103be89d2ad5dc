package branorel.graphics;

import java.util.Vector;

/**
 * The active region of a chart: the active labels that the chart fills as it lays out.
 */
public class NFActiveRegion {
  protected Vector activeLabels = new Vector();

  public Vector getActiveLabels() {
    return activeLabels;
  }
}
