package branorel.common.image.pdf;

import java.io.File;

import branorel.common.image.ImageParams;

/**
 * The parameters of a PDF image: whether text is drawn as shapes (no font in the document), and
 * the encoder configuration, as a file or as a JAXP Document, held as given.
 */
public class PDFImageParams extends ImageParams {

	protected boolean textAsShapes;
	protected File encoderConfigurationFile;
	protected Object encoderConfiguration;

	public PDFImageParams() {
		super("application/pdf");
	}

	public boolean getTextAsShapes() {
		return textAsShapes;
	}

	public void setTextAsShapes(boolean textAsShapes) {
		this.textAsShapes = textAsShapes;
	}

	public File getEncoderConfigurationFile() {
		return encoderConfigurationFile;
	}

	public void setEncoderConfigurationFile(File encoderConfigurationFile) {
		this.encoderConfigurationFile = encoderConfigurationFile;
	}

	public Object getEncoderConfiguration() {
		return encoderConfiguration;
	}

	public void setEncoderConfiguration(Object encoderConfiguration) {
		this.encoderConfiguration = encoderConfiguration;
	}
}
