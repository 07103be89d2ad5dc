package branorel.pro.charts.multipie;

import branorel.pro.common.NFBaseClass;
import branorel.pro.common.NFModalLabel;
import branorel.pro.common.NFRegion;

/** A single pie of a multi-pie chart.
*/
public class NFPie extends NFBaseClass{

private NFPieTitle                title = null;
private NFRegion             background = null;


/*
	The modification flags record whether
	the user changed the angle or background.
	Use the provided get methods
	to determine the actual value
	of the field.
*/

private int     angle              = DEFAULT_ANGLE;
private boolean angleModified      = false;
private boolean backgroundModified = false;


public static final int DEFAULT_ANGLE  = -1;

	/* Default Constructor
	*/

public NFPie () {}

	/* Constructor that specifies
	 * title
	 */
public NFPie (String titleText) {this(titleText,null,null);    }

	/* Constructor that specifies
	 * titleName, titleLabel and titleRegion
	 */
public NFPie (String titleName, NFModalLabel titleLabel, NFRegion titleRegion) {this.setTitle(titleName,titleLabel,titleRegion);}

	/* Constructor that specifies
	 * the title
	 */
public NFPie (NFPieTitle title) {this.setTitle(title);}

	/* Constructor that specifies
	 * NFPie angle
	 */
public NFPie (int angle) {this.setAngle(angle);}

/* Sets the pie title for this NFPie
 * @param titleName
 * @param titleLabel
 * @param titleRegion
 */

public void setTitle (String titleName, NFModalLabel titleLabel, NFRegion titleRegion) {
        if (title == null) title = new NFPieTitle();
	    title.setText(titleName);
	    title.setLabel(titleLabel);
	    title.setRegion(titleRegion);
	    }

public void setTitle(NFPieTitle value) {
	    title = value;
	    if (title == null) title = new NFPieTitle();
	    }

public NFPieTitle getTitle() {
	  if (title == null) title = new NFPieTitle();
	  return title;
	  }

/**  Sets the angle of this NFPie.
 * Angle value is a value between 0 and 359 (inclusive).
 * Values below 0 will be clipped at 0, and values
 * above 359 will be clipped at 359.
 */
public void setAngle(int angle)
   {
   if (angle < 0) angle = 0;
   else {
      if (angle >= 360) angle = 359;
      }
   this.angle=angle;
   setAngleModified(true);
   }

/**  Returns the angle of this NFPie.
 * Angle value is a value between 0 and 359, inclusive.
 *
 * The angle value may be -1, in which case the value of this
 * field is considered "not set" or "undefined".
 */
public int getAngle() {return angle;}


/** Returns the modification flag for the angle attribute.  */
public boolean getAngleModified(){return(angleModified);}


public void setAngleModified(boolean value){ this.angleModified=value;}

/**  Sets the NFPie background.
 * @param value  The NFPiebackground Region
 */
public void setBackground(NFRegion value)
{
	background = value;
	setBackgroundModified(true);
}

/** Returns the NFRegion used to define the NFPie's background.
 */
public NFRegion getBackground()
{
	if (background == null) {
		background = new NFRegion();
		setBackgroundModified(true);
		}
	return background;
}

public boolean getBackgroundModified()
    {return backgroundModified;}

public void setBackgroundModified(boolean aBool)
    {this.backgroundModified=aBool;}
    
    
public synchronized Object clone()
throws CloneNotSupportedException {
	NFPie obj = (NFPie)super.clone();
	// now clone the objects within this object
		if (title != null)
			obj.setTitle((NFPieTitle)title.clone());
		// clone the background
		if (background != null)
			obj.setBackground((NFRegion)background.clone());
	// enough cloning, return what we have
	return obj;
	}

}
