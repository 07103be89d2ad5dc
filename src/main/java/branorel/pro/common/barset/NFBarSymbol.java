package branorel.pro.common.barset;

import java.awt.Color;
import java.util.Hashtable;

import branorel.pro.common.NFBaseClass;

/**
 * The symbol of a bar set: the style and the color of its bars.
 */
public class NFBarSymbol extends NFBaseClass
{
  /**
   * Holds both directions for the NFBarSet styles: name to Integer for reading CDL, and Integer to
   * name for writing it.
   */
  public static Hashtable typeMap = null;

  static
  {
    typeMap = new Hashtable();

    String[] names = {"BAR", "TRIANGLEBAR", "DIAMONDBAR", "CYLINDER", "PIEVERTICAL", "PIEHORIZONTAL"};
    int[] types = {NFBarSet.BAR, NFBarSet.TRIANGLEBAR, NFBarSet.DIAMONDBAR, NFBarSet.CYLINDER,
                   NFBarSet.PIEVERTICAL, NFBarSet.PIEHORIZONTAL};

    for (int i = 0; i < names.length; i++)
    {
      typeMap.put(names[i], Integer.valueOf(types[i]));
      typeMap.put(Integer.valueOf(types[i]), names[i]);
    }
  }

  private int type = NFBarSet.BAR;
  private Color color = null;

  public void setType(int type)
  {
    this.type = type;
  }

  public int getType()
  {
    return type;
  }

  public void setColor(Color color)
  {
    this.color = color;
  }

  public Color getColor()
  {
    return color;
  }
}
