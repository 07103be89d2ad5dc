package branorel.pro.common.rectangular;

import java.util.Vector;

import branorel.pro.common.NFBaseClass;

/**
 * Base of the data sets of the rectangular charts. It keeps the points in the order they are
 * added; a point is one value or an array of values (a group), and the set has a name.
 */
public class NFDataSet extends NFBaseClass
{
  private Vector points = new Vector();
  private String setName = null;

  /**
   * The CDL attribute that stands for "not set".
   */
  private String cdlNullString = "null";

  /**
   * The copy gets its own vector of points, so adding to either set leaves the other as it is.
   */
  public Object clone() throws CloneNotSupportedException
  {
    NFDataSet ds = (NFDataSet) super.clone();

    ds.points = (Vector) points.clone();

    return ds;
  }

  /**
   * Adds a point to this data set.
   *
   * @param obj Point.
   */
  public void addElement(Object obj)
  {
    points.addElement(obj);
  }

  /**
   * Adds a group of points to this data set as one element.
   *
   * @param o Array of points.
   */
  public void addElement(Object[] o)
  {
    points.addElement(o);
  }

  /**
   * Sets the point at the specified index.
   *
   * @param o Point.
   * @param index Index into this set.
   */
  public void setElementAt(Object o, int index)
  {
    points.setElementAt(o, index);
  }

  /**
   * Sets the group of points at the specified index.
   *
   * @param o Array of points.
   * @param index Index into this set.
   */
  public void setElementAt(Object[] o, int index)
  {
    points.setElementAt(o, index);
  }

  /**
   * Returns the point or group of points at the specified index.
   */
  public Object elementAt(int index)
  {
    return points.elementAt(index);
  }

  /**
   * Returns the number of elements in this data set.
   */
  public int size()
  {
    return points.size();
  }

  public void setSetName(String setName)
  {
    this.setName = setName;
  }

  public String getSetName()
  {
    return setName;
  }

  /** @exclude
   */
  public void setCDLNullString(String cdlNullString)
  {
    this.cdlNullString = cdlNullString;
  }

  /**
   * Returns true when the CDL attribute is set: neither null nor the CDL null string.
   */
  protected boolean notANull(String s)
  {
    return s != null && !s.equals(cdlNullString);
  }
}
