package branorel.common.sgi;

import java.awt.Shape;
import java.io.Serializable;

/**
 * One area of an image map: the label shown for it, the url it links to, the target frame and the
 * shape of the area.
 */
public class MapElement implements Serializable {

	protected String label;
	protected String url;
	protected String target;
	protected Shape shape;

	public MapElement(String label, String url, String target, Shape shape) {
		this.label = label;
		this.url = url;
		this.target = target;
		this.shape = shape;
	}

	public String getLabel() {
		return label;
	}

	public String getUrl() {
		return url;
	}

	public String getTarget() {
		return target;
	}

	public Shape getShape() {
		return shape;
	}
}
