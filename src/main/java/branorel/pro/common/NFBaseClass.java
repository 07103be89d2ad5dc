package branorel.pro.common;

/**
 * Base of the chart objects: they can be cloned and they record whether the user changed them.
 */
public abstract class NFBaseClass implements Cloneable
{
  private boolean modified = false;

  /**
   * Returns a field by field copy; subclasses replace the objects that the copy must not share.
   */
  public Object clone() throws CloneNotSupportedException
  {
    return super.clone();
  }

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
