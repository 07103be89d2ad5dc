package branorel.common.sgi;

import java.io.Serializable;
import java.util.UUID;

/**
 * An image made on the server. A servlet stores it in the session under getKey(), and a page
 * fetches it from the resource servlet as "getresource?image=KEY".
 */
public class ServerGeneratedImage implements Serializable {

	protected String mimeType;
	protected byte[] image;
	protected int width;
	protected int height;
	protected MapElement[] map;
	/** Made unique when the image is made. */
	protected final String key = "sgi" + UUID.randomUUID().toString().replace("-", "");

	public ServerGeneratedImage(String mimeType, byte[] image, int width, int height) {
		this.mimeType = mimeType;
		this.image = image;
		this.width = width;
		this.height = height;
	}

	public String getMimeType() {
		return mimeType;
	}

	public byte[] getImage() {
		return image;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public String getKey() {
		return key;
	}

	public MapElement[] getMap() {
		return map;
	}

	public void setMap(MapElement[] map) {
		this.map = map;
	}
}
