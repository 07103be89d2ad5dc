package branorel.pro.charts.multipie;

import branorel.pro.common.NFBaseClass;
import branorel.pro.common.NFModalLabel;
import branorel.pro.common.NFRegion;

/** The title of a pie: its text, the label it is drawn with and the region behind it.
*/
public class NFPieTitle extends NFBaseClass {

private String       text   = null;
private NFModalLabel label  = null;
private NFRegion     region = null;

public void setText(String value) {text = value;}

public String getText() {return text;}

public void setLabel(NFModalLabel value) {label = value;}

public NFModalLabel getLabel() {return label;}

public void setRegion(NFRegion value) {region = value;}

public NFRegion getRegion() {return region;}

public synchronized Object clone()
throws CloneNotSupportedException {
	NFPieTitle obj = (NFPieTitle)super.clone();
		if (label != null)
			obj.label = (NFModalLabel)label.clone();
		if (region != null)
			obj.region = (NFRegion)region.clone();
	return obj;
	}

}
