package branorel.pro.charts.box;

import java.awt.Color;

import branorel.pro.common.NFActiveLabel;
import branorel.pro.common.NFFillPattern;
import branorel.pro.common.NFVector;
import branorel.pro.common.lineset.NFLineSetSymbol;
import branorel.pro.common.rectangular.NFDataSet;
import branorel.pro.util.NFProUtil;
import branorel.util.NFColor;
import branorel.util.NFDebug;

/** The NFBoxSet is an box object for the NFBoxChart.
The BoxSet attributes include a Color and three LineSet Symbol
objects. The Symbols are used to draw the "mean" lines,
the outliers and the data point symbols.
*/
public class NFBoxSet extends NFDataSet {

// box attributes
private Color         color = null;
private NFFillPattern fillPattern = null;

// used to determine if the box or box symbol
// appearance has been changed by the user
private boolean appearanceModified          = false;
private boolean dataPointSymbolsModified    = false;
private boolean meanSymbolsModified         = false;
private boolean outlierSymbolsModified      = false;

// the Box Symbol for the outliers
private NFLineSetSymbol outlierSymbol        = null;
// the Box Symbol for the mean point
private NFLineSetSymbol meanSymbol           = null;
// the Box Symbol for the data points
private NFLineSetSymbol dataPointSymbol      = null;

private NFVector dataPointActiveLabels       = null;
private NFVector fenceActiveLabels           = null;
private NFVector outlierActiveLabels         = null;



	/* Default Constructor
	*/

public NFBoxSet () {
    appearanceModified=true;
	}

	/* Constructor that specifies color
	 * and sets change flags
	 *
	 * @param color
	 *    Color for the box graphic
	 */

public NFBoxSet (Color color) {
    setColor(color);
    appearanceModified=true;
	}


	/* Constructor that specifies
	 * name, color and sets change flags
	 *
	 * @param legendName
	 *    Name for the instance
	 * @param color
	 *    Color for the box graphic
	 */

public NFBoxSet (String legendName, Color color) {
    setColor(color);
    setLegendName (legendName);
    appearanceModified=true;
	}

/** Clones this object.
 *
 */

public synchronized Object clone()
throws CloneNotSupportedException {
	NFBoxSet obj = (NFBoxSet)super.clone();
	// now clone the objects within this object
		// specifically set the cloned objects
		if  (color != null)
			obj.setColor(color);
		// clone the fillpattern
		if  (fillPattern != null)
			obj.setFillPattern((NFFillPattern)fillPattern.clone());
		// clone the mean symbols
		if  (meanSymbol != null)
			obj.setMeanSymbol((NFLineSetSymbol)meanSymbol.clone());
		// clone the outlier symbols
		if  (outlierSymbol != null)
			obj.setOutlierSymbol((NFLineSetSymbol)outlierSymbol.clone());
		// clone the data symbols
		if  (dataPointSymbol != null)
			obj.setDataPointSymbol((NFLineSetSymbol)dataPointSymbol.clone());
		// clone the fence active labels
		if  (fenceActiveLabels != null)
			obj.setFenceActiveLabels((NFVector)fenceActiveLabels.clone());
		// clone the outlier active labels
		if  (outlierActiveLabels != null)
			obj.setOutlierActiveLabels((NFVector)outlierActiveLabels.clone());
		// clone the data active labels
		if  (dataPointActiveLabels != null)
			obj.setDataPointActiveLabels((NFVector)dataPointActiveLabels.clone());
	// enough cloning, return what we have
	return obj;
	}

	/** Adds an int-valued data to this dataset.
	 * It will be automatically be wrapped in an Integer
	 * Wrapper object.
	 *
	 * @param i  The integer value
	 * @see NFBoxChart
	 */
public void addElement(int i) {
	super.addElement(new Integer(i));
	}

	/** Adds an double-valued data to this dataset.
	 * It will be automatically be wrapped in an Double
	 * Wrapper object.
	 *
	 * @param d  The double value
	 * @see NFBoxChart
	 */
public void addElement(double d) {
	super.addElement(new Double(d));
	}

public void addElement(Object obj) {
	NFProUtil.verifyDiscreteData(obj);
	super.addElement(obj);
	}

public void setElementAt(Object obj,int index) {
	NFProUtil.verifyDiscreteData(obj);
	super.setElementAt(obj,index);
	}

    /**
     * Returns true if the box's appearance has been changed in any way.
     *
     * @return boolean
     *     Returns true if box appears modified
     */

public boolean getModifiedAppearance() {return appearanceModified;}

    /**
     * Returns true if any of the box's data point symbol appearance
     *  has been changed in any way.
     *
     * @return boolean
     *     Returns true if any of the data point symbol appear modified
     */

public boolean getModifiedDataPointSymbols() {return dataPointSymbolsModified;}


    /**
     * Returns true if any of the box's mean symbol appearance has been changed in any way.
     *
     * @return boolean
     *     Returns true if any of the mean symbol appear modified
     */

public boolean getModifiedMeanSymbols() {return meanSymbolsModified;}


    /**
     * Returns true if any of the box's outlier symbol appearance has been changed in any way.
     *
     * @return boolean
     *     Returns true if any of the outlier symbol appear modified
     */

public boolean getModifiedOutlierSymbols() {return outlierSymbolsModified;}


    /**
     * Sets the Color of the box.
     *
     * @param aColor
     *     Specifies the box Color.
     */

public void setColor      (Color aColor)    { color= aColor;  appearanceModified=true;   }

    /**
     * Returns the Color of the box.
     *
     * @return Color
     *     Returns the box Color.
     */

public Color getColor      ()               { return color;                              }

/** Sets the fillPattern for this Data Set.
 * @param aValue Accepts an instance of
 * NFFillPattern
 * Also sets the fillPattern modified flag.
 */
public void          setFillPattern (NFFillPattern aValue) {fillPattern = aValue;if (fillPattern==null) return; fillPattern.setModified(true);  }

/** Get the fillPattern for this Data Set. */
public NFFillPattern getFillPattern (                    ) {return(fillPattern);                                                             }


    /**
     * Sets the Name of the box.
     *
     * @param legendName
     *     Specifies the name of the box
     */

public void setLegendName (String legendName)  { setSetName(legendName);  appearanceModified=true;                   }

    /**
     * Returns the Name of the box
     *
     * @return String
     *     Returns the name of the box
     */

public String getLegendName ()                { return getSetName();                                                         }

	/* Sets the meanSymbol.
	 * Also sets the meanSymbolsModified flag.
	 */
public void setMeanSymbol(NFLineSetSymbol aValue) {
    meanSymbol = aValue;
	meanSymbolsModified=true;
	}

	/* Gets the Mean Symbol */
public NFLineSetSymbol getMeanSymbol() {
    return meanSymbol;
	}


	/* Sets the dataPointSymbol.
	 * Also sets the dataPointSymbolsModified flag.
	 */
public void setDataPointSymbol(NFLineSetSymbol aValue) {
    dataPointSymbol = aValue;
	dataPointSymbolsModified=true;
	}

	/* Gets the Data Symbol */
public NFLineSetSymbol getDataPointSymbol() {
    return dataPointSymbol;
	}

	/* Sets the outlierSymbol.
	 * Also sets the outlierSymbolsModified flag.
	 */
public void setOutlierSymbol(NFLineSetSymbol aValue) {
    outlierSymbol = aValue;
	outlierSymbolsModified=true;
	}

	/* Gets the outlier symbol
	 */
public NFLineSetSymbol getOutlierSymbol() {
    return outlierSymbol;
	}

    /**
     * Sets active labels for the dataPoints of this legend.
     *
     * @param aValue
     *     Specifies the acctive labels NFVector
     */
public void setDataPointActiveLabels(NFVector aValue)  {
    if (aValue == null) {
      dataPointActiveLabels=aValue;
      return;
      }
    NFProUtil.verifyVectorContent(aValue,NFActiveLabel.class);
	dataPointActiveLabels=aValue;
	dataPointActiveLabels.setModified(true);                }

    /**
     * Retrieves the active labels for the dataPoints of this legend.
     *
     * @return NFVector
     *     The active labels NFVector
     */
public NFVector getDataPointActiveLabels()                      { return dataPointActiveLabels;} 

    /**
     * Sets active labels for the fences of this legend.
     *
     * @param aValue
     *     Specifies the acctive labels NFVector
     */
public void setFenceActiveLabels(NFVector aValue)  {
    if (aValue == null) {
      fenceActiveLabels=aValue;
      return;
      }
    NFProUtil.verifyVectorContent(aValue,NFActiveLabel.class);
	fenceActiveLabels=aValue;
	fenceActiveLabels.setModified(true);                }

    /**
     * Retrieves the active labels for the fences of this legend.
     *
     * @return NFVector
     *     The active labels NFVector
     */
public NFVector getFenceActiveLabels()                      { return fenceActiveLabels;} 

    /**
     * Sets active labels for the outliers of this legend.
     *
     * @param aValue
     *     Specifies the acctive labels NFVector
     */
public void setOutlierActiveLabels(NFVector aValue)  {
    if (aValue == null) {
      outlierActiveLabels=aValue;
      return;
      }
    NFProUtil.verifyVectorContent(aValue,NFActiveLabel.class);
	outlierActiveLabels=aValue;
	outlierActiveLabels.setModified(true);                }

    /**
     * Retrieves the active labels for the outliers of this legend.
     *
     * @return NFVector
     *     The active labels NFVector
     */
public NFVector getOutlierActiveLabels()                      { return outlierActiveLabels;} 

//====================================
//  Begin CDL Methods for NFBoxSet
//====================================

/* Gets the the legend attributes for the
 *  this symbol and returns the format as:
 * ("legendNameString",colorString)
 */

public String getCDLAppearance() {
  StringBuffer cdlBuffer = new StringBuffer();
	
     cdlBuffer.append("(");					// open parenthesis
	 cdlBuffer.append("\"");				// open quotes
	 cdlBuffer.append(getLegendName() );    // setName
	 cdlBuffer.append("\"");				// close quotes
	 cdlBuffer.append(",");                 // comma separator
	 // set the color
	 if (color == null) {
	   cdlBuffer.append("null");  // for null color
	   }
	 else {
	   cdlBuffer.append(NFColor.toString(color));
	   }
	 cdlBuffer.append(")");					// close parenthesis
  return (cdlBuffer.toString());
}  


/** Sets the appearance for the NFBoxSet
  * with a CDL attribute String.
 *
 * @param aValue
 *
 * CDL String formatted as follows:
 * ("setName String Literal,Color Literal String)
 *
 */
public void setCDLAppearance(String aValue) {
  try {
	  String[] attributes = NFProUtil.getAttributeArray(aValue);


	  if (attributes.length > 0)   // process the name attribute
	    setLegendName(NFProUtil.trimQuotes(attributes[0]));

	  if (attributes.length > 1 && notANull(attributes[1]))   // process the color attribute
	    setColor(NFColor.get(attributes[1]));

  }   // End try block
  catch (Exception anEx1) {    // general catch all
	NFDebug.exception("setCDLAppearance: " ,anEx1);
  }

} // End setCDLAppearance method for NFBoxSet
//====================================
//  End CDL Methods for NFBoxSet
//====================================

}
