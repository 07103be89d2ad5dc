package branorel.common.image;

import java.io.Serializable;

/**
 * The parameters of a server generated image: its mime type.
 */
public class ImageParams implements Serializable {

	protected String mimeType;

	public ImageParams(String mimeType) {
		this.mimeType = mimeType;
	}

	public String getMimeType() {
		return mimeType;
	}
}
