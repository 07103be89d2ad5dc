package branorel.pro.common.barset;

import java.awt.Color;
import java.util.Hashtable;

import branorel.pro.common.NFColorTable;
import branorel.pro.common.NFFillPattern;
import branorel.pro.common.NFVector;
import branorel.pro.common.rectangular.NFDataSet;
import branorel.pro.util.NFProUtil;
import branorel.util.NFColor;
import branorel.util.NFDebug;

/**
 *
 * This class is used to assign fill patterns and a symbol to data values
 * in a bar chart.
 *
 * Refer to the branorel.pro.common.rectangular package for additional
 * functionality.
 *
 */
public class NFBarSet extends NFDataSet
{

  /**
   * Style codes are stored on the bar symbol by setBarStyle and written to CDL by name through
   * NFBarSymbol.typeMap, so a new style needs an entry there as well.
   */
  public final static int BAR = 9;           //Default
  public final static int TRIANGLEBAR = 10;
  public final static int DIAMONDBAR = 11;
  public final static int CYLINDER = 12;
  public final static int PIEVERTICAL = 13;
  public final static int PIEHORIZONTAL = 14;

  /**
   * Value label positions. Each one is registered in barValueLabelStyleMap, and
   * setBarValueLabelStyle checks against that map.
   */
  public final static int NONE = 0;
  public final static int EXTERNAL = 1;
  public final static int TOP = 2;
  public final static int MIDDLE = 3;
  public final static int BOTTOM = 4;


  private NFBarSymbol barSymbol = null;
  /**
   * Null means the style was never set; getBarValueLabelStyle then reports NONE.
   */
  private Integer barValueLabelStyle = null;
  private NFFillPattern fillPattern = null;
  private NFFillPattern topFillPattern = null;
  private NFFillPattern rightFillPattern = null;


  private NFColorTable colorTable = null;

  // For group stacks
  private NFVector groupStackFillPatterns = null;
  private NFVector groupStackTopFillPatterns = null;
  private NFVector groupStackRightFillPatterns = null;

  /**
   * Every constructor sets this to true, so a new set always reports a modified appearance.
   */
  private boolean appearanceModified = false;
  private boolean valueLabelModified = false;

  /**
   * Holds both directions: name to Integer for reading CDL, and Integer to name for writing it. A
   * new constant needs both entries. The map is public and shared by all instances.
   */
  public static Hashtable barValueLabelStyleMap = null;

  static
  {
    barValueLabelStyleMap = new Hashtable();

    barValueLabelStyleMap.put("NONE", new Integer(NFBarSet.NONE));
    barValueLabelStyleMap.put("EXTERNAL", new Integer(NFBarSet.EXTERNAL));
    barValueLabelStyleMap.put("TOP", new Integer(NFBarSet.TOP));
    barValueLabelStyleMap.put("MIDDLE", new Integer(NFBarSet.MIDDLE));
    barValueLabelStyleMap.put("BOTTOM", new Integer(NFBarSet.BOTTOM));

    barValueLabelStyleMap.put(new Integer(NFBarSet.NONE), "NONE");
    barValueLabelStyleMap.put(new Integer(NFBarSet.EXTERNAL), "EXTERNAL");
    barValueLabelStyleMap.put(new Integer(NFBarSet.TOP), "TOP");
    barValueLabelStyleMap.put(new Integer(NFBarSet.MIDDLE), "MIDDLE");
    barValueLabelStyleMap.put(new Integer(NFBarSet.BOTTOM), "BOTTOM");
  }

  /**
   * Contructs a <CODE>NFBarSet</CODE> with default values.
   */
  public NFBarSet()
  {
    super();
    // This is the same literal that getCDLAppearance writes when no color is set.
    setCDLNullString("null");

    appearanceModified = true;
  }

  /**
   * Creates a new <CODE>NFBarSet</CODE> with the
   * specified color.  The remainder of the characteristics
   * are set to their default settings.
   *
   * @param color Color to be used for items in this data set.
   */
  public NFBarSet(Color color)
  {
    super();
    setCDLNullString("null");

    // setColor creates a bar symbol if there is none yet.
    setColor(color);

    appearanceModified = true;
  }

  /**
   * Creates a new <CODE>NFBarSet</CODE> with the
   * specified color and legend name.  The remainder of
   * the characteristics are set to their default settings.
   *
   * @param legendName Name to be used to identify this data set
   *                   in the legend.
   * @param color      Color to be used for items in this data set.
   */
  public NFBarSet(String legendName, Color color)
  {
    super();
    setCDLNullString("null");

    setColor(color);
    setLegendName(legendName);

    appearanceModified = true;
  }

  /**
   * super.clone copies every field first. The setters below then replace selected fields and mark
   * the copies as modified.
   */
  public synchronized Object clone() throws CloneNotSupportedException
  {
    NFBarSet bs = (NFBarSet) super.clone();

    // setFillPattern calls a method on its argument, so a null pattern is skipped. The clone keeps
    // the null it got from super.clone.
    if (fillPattern != null)
    {
      bs.setFillPattern((NFFillPattern) fillPattern.clone());
    }

    if (topFillPattern != null)
    {
      bs.setTopFillPattern((NFFillPattern) topFillPattern.clone());
    }

    if (rightFillPattern != null)
    {
      bs.setRightFillPattern((NFFillPattern) rightFillPattern.clone());
    }

    // The clone gets its own copy of the symbol, so color or style changes through one set do not
    // show in the other. setSymbol also marks the copy as modified.
    if (barSymbol != null)
    {
      bs.setSymbol((NFBarSymbol) barSymbol.clone());
    }

    // Going through the setter makes the clone's valueLabelModified true.
    if (barValueLabelStyle != null)
    {
      bs.setBarValueLabelStyle(barValueLabelStyle.intValue());
    }

    // TODO: This is redundant. Why is it here?
    if (barValueLabelStyle != null)
    {
      bs.setBarValueLabelStyle(barValueLabelStyle.intValue());
    }

    if (groupStackFillPatterns != null)
    {
      // Passing through the setter checks the copied vector again and marks it as modified.
      bs.setGroupStackFillPatterns((NFVector) groupStackFillPatterns.clone());
    }

    if (groupStackTopFillPatterns != null)
    {
      // Shallow copy only of member elements!
      bs.setGroupStackTopFillPatterns((NFVector) groupStackTopFillPatterns.clone());
    }

    if (groupStackRightFillPatterns != null)
    {
      // Shallow copy only of member elements!
      bs.setGroupStackRightFillPatterns((NFVector) groupStackRightFillPatterns.clone());
    }

    return bs;
  }

  /**
   * Adds an integer point to the bar set.
   *
   * @param obj Integer point.
   */
  public void addElement(int obj)
  {
    // Goes straight to the superclass and bypasses verifyDiscreteData.
    super.addElement(new Integer(obj));
  }

  /**
   * Adds a double point to the bar set.
   *
   * @param obj Double point.
   */
  public void addElement(double obj)
  {
    super.addElement(new Double(obj));
  }

  /**
   * Adds a point to the bar set. Point can be either
   * <CODE>Integer</CODE> or <CODE>Double</CODE>.
   *
   * @param obj Point as either <CODE>Integer</CODE> or <CODE>Double</CODE>.
   */
  public void addElement(Object obj)
  {
    // The value is checked before the superclass stores it, so the set only changes after the
    // check returns.
    NFProUtil.verifyDiscreteData(obj);

    super.addElement(obj);
  }

  /**
   * Adds an array of points to this data set.
   *
   * @param o Array of points.
   */
  public void addElement(Object[] o)
  {
    // A null array skips the checks and is passed on unchanged. Null entries inside the array are
    // still handed to verifyDiscreteData.
    if (o != null)
    {
      for (int i = 0; i < o.length; i++)
      {
        NFProUtil.verifyDiscreteData(o[i]);
      }
    }
    super.addElement(o);
  }

  /**
   * Sets the point at the specified index.
   *
   * Point can be either <CODE>Integer</CODE> or
   * <CODE>Double</CODE>.
   *
   * @param o Point -- <CODE>Integer</CODE> or <CODE>Double</CODE>.
   * @param index Index into this set.
   */
  public void setElementAt(Object o, int index)
  {
    NFProUtil.verifyDiscreteData(o);

    super.setElementAt(o, index);
  }

  /**
   * Sets the array of points at the specified index.
   *
   * @param o Array of points.
   * @param index Index into this set.
   */
  public void setElementAt(Object[] o, int index)
  {
    if (o != null)
    {
      for (int i = 0; i < o.length; i++)
      {
        NFProUtil.verifyDiscreteData(o[i]);
      }
    }

    super.setElementAt(o, index);
  }

  /** @exclude
   */
  public boolean getModifiedAppearance()
  {
    // Also true once any symbol is present, because setSymbol always marks the symbol as modified.
    return (appearanceModified || (getSymbol() != null && getSymbol().getModified()));
  }

  /** @exclude
   */
  public boolean getModifiedValueLabel()
  {
    return (valueLabelModified);
  }

  /**
   * Assigns a symbol to this bar set.
   *
   * @see NFBarSet#getSymbol()
   * @param barSymbol Bar symbol assigned to this bar set.
   */
  public void setSymbol(NFBarSymbol barSymbol)
  {
    this.barSymbol = barSymbol;
    if (barSymbol != null)
    {
      barSymbol.setModified(true);
    }
  }

  /**
   * Returns the symbol associated with this bar set.
   *
   * @see NFBarSet#setSymbol(NFBarSymbol)
   * @return Symbol associated with this bar set.
   */
  public NFBarSymbol getSymbol()
  {
    return (barSymbol);
  }

  /**
   * Specifies a style to be applied to the bars in this data set.
   *
   * @see NFBarSet#getBarStyle()
   * @param barStyle Bar style -- BAR, CYLINDER, DIAMONDBAR, or TRIANGLEBAR.
   */
  public void setBarStyle(int barStyle)
  {
    // Creates a symbol on first use, so a style can be set before any color.
    NFBarSymbol symbol = getSymbol();

    if (symbol == null)
    {
      symbol = new NFBarSymbol();
      setSymbol(symbol);
    }

    symbol.setType(barStyle);

    appearanceModified = true;
  }

  /**
   * Returns the bar style.
   *
   * @see NFBarSet#setBarStyle(int)
   * @return Bar style -- BAR, CYLINDER, DIAMONDBAR, TRIANGLEBAR.
   */
  public int getBarStyle()
  {
    // This getter creates and attaches a symbol when none exists. As a result,
    // getModifiedAppearance becomes true after the call.
    NFBarSymbol symbol = getSymbol();

    if (symbol == null)
    {
      symbol = new NFBarSymbol();
      setSymbol(symbol);
    }

    return (symbol.getType());
  }

  /**
   * Specifies a color to be applied to this data set.
   *
   * @see NFBarSet#getColor()
   * @see NFBarSet#setColorTable(NFColorTable)
   * @param color Color.
   */
  public void setColor(Color color)
  {
    NFBarSymbol symbol = getSymbol();

    if (symbol == null)
    {
      symbol = new NFBarSymbol();
      setSymbol(symbol);
    }

    symbol.setColor(color);

    appearanceModified = true;
  }

  /**
   * Assigns a table of colors to this data set.
   *
   * This method is used to add colors to all points belonging to this data set.
   *
   * If the first item in the table is a color, it becomes the color of this
   * data set.
   *
   * @see NFBarSet#setColor(Color)
   * @see NFBarSet#getColorTable()
   * @param colorTable Table of colors for points in data set.  May be
   *                   <CODE>null</CODE>, which also clears the color.
   */
  public void setColorTable(NFColorTable colorTable)
  {
    // setColor(null) still creates a symbol if none exists.
    if (colorTable == null)
    {
      this.colorTable = null;
      setColor(null);
    }
    else
    {
      NFBarSymbol symbol = getSymbol();

      if (symbol == null)
      {
        symbol = new NFBarSymbol();
        setSymbol(symbol);
      }

      this.colorTable = colorTable;

      // An empty table leaves the current color as it is. A first entry that is not a Color clears
      // the color.
      if (colorTable.size() > 0)
      {
        if (colorTable.elementAt(0) instanceof Color)
        {
          symbol.setColor((Color) colorTable.elementAt(0));
        }
        else
        {
          symbol.setColor(null);
        }
      }
    }

    appearanceModified = true;
  }

  /**
   * Returns the color of this bar set.
   *
   * @see NFBarSet#setColor(Color)
   * @return Color to be applied to this data set.
   */
  public Color getColor()
  {
    return (getSymbol() == null ? null : getSymbol().getColor());
  }

  /**
   * Returns the color table.
   *
   * @see NFBarSet#setColorTable(NFColorTable)
   * @return Vector of Color objects table that is used for this data set.
   */
  public NFColorTable getColorTable()
  {
    return colorTable;
  }

  /**
   * Assigns a fill pattern to the front panel of this bar.
   *
   * @see NFBarSet#getFillPattern()
   * @param pattern Fill pattern assigned to this bar set.
   */
  public void setFillPattern(NFFillPattern pattern)
  {
    // pattern must not be null, because setModified is called on it.
    fillPattern = pattern;
    pattern.setModified(true);
  }

  /**
   * Returns the <CODE>NFFillPattern</CODE> that was assigned
   * to this bar set as the front panel fill pattern.
   *
   * @see NFBarSet#setFillPattern(NFFillPattern)
   * @return Fill pattern.
   */
  public NFFillPattern getFillPattern()
  {
    return fillPattern;
  }

  /**
   * Assigns a fill pattern to the top panel of this bar.
   *
   * @param pattern Fill pattern assigned to top panel of this bar set.
   */
  public void setTopFillPattern(NFFillPattern pattern)
  {
    topFillPattern = pattern;
    pattern.setModified(true);
  }

  /**
   * Returns the <CODE>NFFillPattern</CODE> that was assigned
   * to the top panel of this bar set.
   *
   * @see NFBarSet#setTopFillPattern(NFFillPattern)
   * @return Fill pattern.
   */
  public NFFillPattern getTopFillPattern()
  {
    return topFillPattern;
  }

  /**
   * Assigns a fill pattern to the right panel of this bar.
   *
   * @param pattern Fill pattern assigned to right panel of this bar set.
   */
  public void setRightFillPattern(NFFillPattern pattern)
  {
    rightFillPattern = pattern;
    pattern.setModified(true);
  }

  /**
   * Returns the <CODE>NFFillPattern</CODE> that was assigned
   * to the right panel of this bar set.
   *
   * @see NFBarSet#setRightFillPattern(NFFillPattern)
   * @return Fill pattern.
   */
  public NFFillPattern getRightFillPattern()
  {
    return rightFillPattern;
  }

  /**
   * The first element decides the form. If it is an Object[], every element is cast to Object[],
   * so a later element that is not an array gives ClassCastException. Null arrays and null entries
   * are accepted. An empty vector goes through verifyVectorContent.
   */
  private void verifyFillPatterns(NFVector fillPatterns)
  {
    // Error checking is required.   Must have a vector of vectors of fill patterns!
    // (An array of vectors is acceptable)

    if (fillPatterns.size() > 0 && fillPatterns.elementAt(0) instanceof Object[])
    {
      for (int j = 0;j < fillPatterns.size();j++)
      {
        Object[] temp = (Object[]) fillPatterns.elementAt(j);

        if (temp != null)
        {
          for (int k = 0;k < temp.length;k++)
          {
            if (temp[k] == null || temp[k] instanceof NFFillPattern)
            {
              continue;
            }
            else
            {
              // Not of the correct type.
              String errMsg = "Vector has one or more invalid objects.  Looking for NFFillPattern. Found " +
                              temp[k].getClass().getName();
              throw new IllegalArgumentException(errMsg);
            }
          }
        }
      }
    }
    else
    {
      NFProUtil.verifyVectorContent(fillPatterns, NFFillPattern.class);
    }
  }

  /**
   * Assigns a vector of fill patterns to the front panel.
   *
   * @param fillPatterns Vector of fill patterns assigned to this bar set.
   */
  public void setGroupStackFillPatterns(NFVector fillPatterns)
  {
    // Clearing with null does not mark anything as modified.
    if (fillPatterns == null)
    {
      groupStackFillPatterns = fillPatterns;
      return;
    }

    // Error checking is required.   Must have a vector of vectors of fill patterns!
    // (An array of vectors is acceptable)
    verifyFillPatterns(fillPatterns);

    // The caller's vector is kept by reference and marked as modified. It is not copied.
    groupStackFillPatterns = fillPatterns;
    groupStackFillPatterns.setModified(true);
  }

  /**
   * Returns the vector of fill patterns assigned to
   * front panel of this bar set.
   *
   * @return Vector of fill patterns.
   */
  public NFVector getGroupStackFillPatterns()
  {
    return groupStackFillPatterns;
  }

  /**
   * Assigns a vector of fill patterns to the top panel.
   *
   * @param fillPatterns Vector of fill patterns assigned to top panel of this bar set.
   */
  public void setGroupStackTopFillPatterns(NFVector fillPatterns)
  {
    if (fillPatterns == null)
    {
      groupStackTopFillPatterns = fillPatterns;
      return;
    }

    // Error checking is required.   Must have a vector of vectors of fill patterns!
    // (An array of vectors is acceptable)
    verifyFillPatterns(fillPatterns);

    groupStackTopFillPatterns = fillPatterns;
    groupStackTopFillPatterns.setModified(true);
  }

  /**
   * Returns the vector of fill patterns assigned to
   * top panel of this bar set.
   *
   * @return Vector of fill patterns.
   */
  public NFVector getGroupStackTopFillPatterns()
  {
    return groupStackTopFillPatterns;
  }


  /**
   * Assigns a vector of fill patterns to the right panel.
   *
   * @param fillPatterns Vector of fill patterns assigned to right panel of this bar set.
   */
  public void setGroupStackRightFillPatterns(NFVector fillPatterns)
  {
    if (fillPatterns == null)
    {
      groupStackRightFillPatterns = fillPatterns;
      return;
    }

    // Error checking is required.   Must have a vector of vectors of fill patterns!
    // (An array of vectors is acceptable)
    verifyFillPatterns(fillPatterns);

    groupStackRightFillPatterns = fillPatterns;
    groupStackRightFillPatterns.setModified(true);
  }

  /**
   * Returns the vector of fill patterns assigned to
   * right panel of this bar set.
   *
   * @return Vector of fill patterns.
   */
  public NFVector getGroupStackRightFillPatterns()
  {
    return groupStackRightFillPatterns;
  }

  /**
   * Specifies placement of the value label for the data points of this
   * data set.  The default is NFBarSet.NONE.
   *
   * @see NFBarSet#getBarValueLabelStyle()
   * @param barValueLabelStyle NFBarSet.NONE, NFBarSet.EXTERNAL, NFBarSet.TOP,
   *                             NFBarSet.MIDDLE, or NFBarSet.BOTTOM
   */
  public void setBarValueLabelStyle(int barValueLabelStyle)
  {
    // This is checked before the field is touched.
    NFProUtil.verifyConstant(barValueLabelStyleMap, barValueLabelStyle, "Bar value label style type ");

    this.barValueLabelStyle = new Integer(barValueLabelStyle);

    valueLabelModified = true;
  }

  /**
   * Returns the placement of the value label for the data points of this
   * data set.
   *
   * @see NFBarSet#setBarValueLabelStyle(int)
   * @see NFBarSet#getCDLBarValueLabelStyle()
   * @return Value label style specified for this data set.
   */
  public int getBarValueLabelStyle()
  {
    return (barValueLabelStyle == null ? NFBarSet.NONE : barValueLabelStyle.intValue());
  }


  /**
   * Assigns a name to this data set.
   *
   * The name is used to identify this data set in the legend.
   *
   * @see NFBarSet#getLegendName()
   * @param name Name to assign to this data set.
   */
  public void setLegendName(String name)
  {
    // The legend name is stored as the superclass set name.
    super.setSetName(name);
    appearanceModified = true;
  }

  /**
   * Returns the legend name that was assigned to this data
   * set.
   *
   * @see NFBarSet#setLegendName(String)
   * @return Name assigned to this bar set.
   */
  public String getLegendName()
  {
    return super.getSetName();
  }

  // CDL Getters and setters

  /**
   * @exclude
   */
  public String getCDLAppearance()
  {
    // Writes ("legend name",color,style name). The legend name is not escaped, and a null name
    // comes out as "null" inside the quotes. getBarStyle may attach a symbol as a side effect.
    StringBuffer temp = new StringBuffer();

    temp.append("(");
    temp.append("\"");
    temp.append(getLegendName());
    temp.append("\"");
    temp.append(",");

    Color tempColor = getColor();

    if (tempColor == null)
    {
      temp.append("null");
    }
    else
    {
      temp.append(NFColor.toString(tempColor));
    }

    temp.append(",");
    temp.append((String) NFBarSymbol.typeMap.get(new Integer(getBarStyle())));

    temp.append(")");

    return (temp.toString());
  }

  /**
   * @exclude
   */
  public void setCDLAppearance(String cdl)
  {
    // Attributes are applied in order. If a later one throws, the earlier ones stay applied. The
    // exception is only logged. Missing trailing attributes leave the current values unchanged.
    try
    {
      String tempAttribs[] = NFProUtil.getAttributeArray(cdl);

      // Set the Legend Name:
      if (tempAttribs.length > 0)
      {
        // trimQuotes removes the quotes that getCDLAppearance puts around the name.
        setLegendName(NFProUtil.trimQuotes(tempAttribs[0]));
      }

      // Color
      if (tempAttribs.length > 1 && notANull(tempAttribs[1]))
      {
        setColor(NFColor.get(tempAttribs[1]));
      }

      // Bar style; unknown names fall back to BAR
      if (tempAttribs.length > 2 && notANull(tempAttribs[2]))
      {
        Integer barstyle = (Integer) NFBarSymbol.typeMap.get(tempAttribs[2]);

        if (barstyle == null)
        {
          setBarStyle(NFBarSet.BAR);
        }
        else
        {
          setBarStyle(barstyle.intValue());
        }
      }
    }
    catch (Exception e)
    {
      NFDebug.exception("setCDLAppearance: ", e);
    }
  }


  /**
   * @exclude
   */
  public String getCDLBarValueLabelStyle()
  {
    // setBarValueLabelStyle only stores values that passed verifyConstant, so the lookup finds a
    // name.
    return (String) barValueLabelStyleMap.get(new Integer(getBarValueLabelStyle()));
  }

  /**
   * @exclude
   */
  public void setCDLBarValueLabelStyle(String style)
  {
    try
    {
      // The lookup is case-sensitive. Unknown names are ignored and the style stays unchanged. A
      // null name makes Hashtable.get throw NullPointerException, which is caught and logged
      // below.
      Integer i = (Integer) barValueLabelStyleMap.get(style);

      if (i != null)
      {
        setBarValueLabelStyle(i.intValue());
      }
    }
    catch (Exception e)
    {
      NFDebug.exception("setCDLBarValueLabelStyle: ", e);
    }
  }

}
