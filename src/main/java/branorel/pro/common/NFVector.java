package branorel.pro.common;

import java.util.Vector;

/**
 * A vector of chart objects that records whether the user changed it. Its clone is an NFVector
 * that holds the same elements.
 */
public class NFVector extends Vector
{
  private boolean modified = false;

  /** @exclude
   */
  public void setModified(boolean modified)
  {
    this.modified = modified;
  }

  /** @exclude
   */
  public boolean getModified()
  {
    return modified;
  }
}
