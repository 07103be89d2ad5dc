package branorel.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import branorel.common.sgi.ServerGeneratedImage;

/**
 * The ResourceServlet is a utility servlet that performs two important operations
 * in a web server environment:
 * 
 * <ol>
 * <li>Provide a mechanism to retrieve files within the same class hierarchy
 * 	 as the ResourceServlet code.</li>
 * <li>Retrieve images that are placed into a session by another servlet.</li>
 * </ol>
 */ 
public abstract class ResourceServlet extends HttpServlet {
	
	/** The image query parameter. */
	public static final String IMAGE_PARAMETER = "image";
	/** The file query parameter. */
	public static final String FILE_PARAMETER = "file";
	
	/** The default URL mapping. */
	public static final String DEFAULT_URL_MAPPING = "getresource";
	
	/**
	 * Extension lists are split on commas with no trimming. Each entry is matched as a raw suffix
	 * of the file name, so " css" would not match "a.css".
	 */
	private static final String NO_CACHE_EXTENSIONS_PARAM = "NoCacheExtensions";
	private static final String RETAIN_EXTENSIONS_PARAM = "RetainExtensions";
	private static final String RETAIN_IMAGE_IN_SESSION_PARAM = "RetainImageInSession";
	private static final String ALTERNATE_FILE_LOCATION_PARAM = "AlternateFileLocation";
	
	private static final String TRUE_VALUE = "true";
	
	private boolean retainImageInSession;
	private String[] noCacheExtensions = null;
	private String[] retainExtensions = null;
	private File alternateFileLocation;

	/**
	 * Writes the session image when the image parameter is present, otherwise
	 * the requested file when the file parameter is present, and responds with
	 * a 404 error when neither is given.
	 * 
	 * @param request The HttpServletRequest request sent by the server.
	 * @param response The HttpServletResponse response sent by the server.
	 * @exception ServletException When Servlet specific errors occur.
	 * @exception IOException When writing to the response fails.
	 */	
	public void doGet(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException {
		// If both parameters are present, the image parameter wins.
		if (request.getParameter(IMAGE_PARAMETER) != null)
			writeImage(request, response);
		else if (request.getParameter(FILE_PARAMETER) != null)
			writeFile(request, response);
		else
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
	}

	/**
	 * By default, calls doGet() with the request and response arguments.
	 * 
	 * @param request The HttpServletRequest request sent by the server.
	 * @param response The HttpServletResponse response sent by the server.
	 * @exception ServletException When Servlet specific errors occur.
	 * @exception IOException When writing to the ServletOutputStream fails.
	 */	
	public void doPost(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException {
		doGet(request, response);
	}	
	
	/**
	 * Initialize this servlet.
	 * 
	 * @exception ServletException When Servlet specific errors occur.
	 */	
	public void init() throws ServletException {
		// Any value other than exactly "true", including a missing value, removes images from the
		// session after they are written.
		retainImageInSession = TRUE_VALUE.equals(this.getInitParameter(RETAIN_IMAGE_IN_SESSION_PARAM));
		String noCacheParam = this.getInitParameter(NO_CACHE_EXTENSIONS_PARAM);
		noCacheExtensions = noCacheParam == null ? null : noCacheParam.split(",");
		String retainExtensionsParam = this.getInitParameter(RETAIN_EXTENSIONS_PARAM);
		retainExtensions = retainExtensionsParam == null ? null : retainExtensionsParam.split(",");
		String alternateFileLocationParam = getInitParameter(ALTERNATE_FILE_LOCATION_PARAM);
		if (alternateFileLocationParam != null) {
			// Stays null when the parameter is absent, and readResource then uses class resources
			// only.
			alternateFileLocation = new File(alternateFileLocationParam);
		}
	}
	
	/**
	 * Handles the process for fetching and writing the image to the
	 * response.  This will typically look for the image in the session
	 * and write the MIME type and image arrays to the response.
	 * 
	 * @param request The HttpServletRequest.
	 * @param response The HttpServletResponse.
	 */
	public boolean writeImage(HttpServletRequest request, HttpServletResponse response) {
		return writeImage(request, response, !retainImageInSession, retainExtensions);
	}
	
	public static boolean writeImage(
		HttpServletRequest request,
		HttpServletResponse response,
		boolean removeAfterWrite
	) {
		return writeImage(request, response, removeAfterWrite, null);
	}
		
	public static boolean writeImage(
		HttpServletRequest request,
		HttpServletResponse response,
		boolean removeAfterWrite,
		String[] retainExtensions
	) {
		// The session, key or image may be missing. Any resulting exception is logged and reported
		// as false, not sent to the client.
		setAllowCaching(response);
		try {
			HttpSession session = request.getSession(false);
			String imageKey = getImageParameter(request);
			ServerGeneratedImage chart = (ServerGeneratedImage)session.getAttribute(imageKey);
			String fileName = imageFileName(chart);
			response.setHeader("Content-disposition", "inline; filename=" + fileName);
			// The attribute is removed before the bytes are written, but chart still holds the
			// image, so this response is unaffected.
			if (removeAfterWrite && !usesExtension(fileName, retainExtensions)) {
				session.removeAttribute(imageKey);
			}
			response.setContentType(chart.getMimeType());
			response.getOutputStream().write(chart.getImage());
			return true;
		}
		catch (Exception exc) {
			System.err.println("Unable to write image from session. (Error: " + exc.getMessage() + ")");
			return false;
		}
	}
	
	/**
	 * Only rewrites headers already on the response and never adds new ones. Expires is set
	 * 3,600,000 ms (one hour) ahead.
	 */
	protected static void setAllowCaching(HttpServletResponse response) {
		if (response.containsHeader("Pragma")) {
			response.setHeader("Pragma","cache");
		}
		if (response.containsHeader("Cache-Control")) {
			response.setHeader("Cache-Control","public");
		}
		if (response.containsHeader("Expires")) {
			response.setDateHeader("Expires", System.currentTimeMillis() + 60 * 60 * 1000);
		}
	}
	
	private static String getImageParameter(HttpServletRequest request) {
		return request.getParameter(IMAGE_PARAMETER);
	}
	
	private static String imageFileName(ServerGeneratedImage image) {
		return "chart." + getExtension(image.getMimeType().toLowerCase());
	}
	
	/**
	 * Matching is by substring in the order below, so the first hit decides. The input is
	 * lower-cased by imageFileName.
	 */
	protected static String getExtension(String mimeType) {
		String extension = null;
		
		if (mimeType.indexOf("bmp") != -1 && mimeType.indexOf("wbmp") == -1) {
			extension = "bmp";
		}
		else if (
			mimeType.indexOf("jpeg") != -1 ||
			mimeType.indexOf("jpe") != -1 ||
			mimeType.indexOf("jpg") != -1
		) {
			extension = "jpg";
		}
		else if (mimeType.indexOf("png") != -1) {
			extension = "png";
		}
		else if (mimeType.indexOf("tiff") != -1) {
			extension = "tiff";
		}
		else if (mimeType.indexOf("svg") != -1) {
			extension = "svg";
		}
		else if (mimeType.indexOf("wbmp") != -1) {
			extension = "wbmp";
		}
		else if (mimeType.indexOf("pict") != -1) {
			extension = "pict";
		}
		else if (mimeType.indexOf("psd") != -1) {
			extension = "psd";
		}
		else if (mimeType.indexOf("tga") != -1) {
			extension = "tga";
		}
		else if (mimeType.indexOf("xbm") != -1) {
			extension = "xbm";
		}
		else if (mimeType.indexOf("xpm") != -1) {
			extension = "xpm";
		}
		else if (mimeType.indexOf("ico") != -1) {
			extension = "ico";
		}
		else if (mimeType.indexOf("pcx") != -1) {
			extension = "pcx";
		}
		else if (mimeType.indexOf("x-cmu-raster") != -1) {
			extension = "ras";
		}
		else {
			extension = "unknown";
		}
		
		return extension;
	}
	
	/**
	 * Returns null for any other suffix. isServableFile treats that as not servable.
	 */
	protected static final String getMimeType(String fileName) {
		if (fileName.endsWith(".jar")) {
			return "application/java-archive";
		}
		else if (fileName.endsWith(".js")) {
			return "text/javascript";
		}
		else if (fileName.endsWith(".htc")) {
			return "text/x-component";
		}
		else if (fileName.endsWith(".html")) {
			return "text/html";
		}
		else if (fileName.endsWith(".swf")) {
			return "application/x-shockwave-flash";
		}
		else if (fileName.endsWith(".dat")) {
			return "text/plain";
		}
		return null;
	}
	
	/**
	 * A failure, including a missing resource, returns false.
	 */
	protected boolean writeAppletArchive(HttpServletRequest request, HttpServletResponse response, String jarName) {
		boolean successful = false;
		
		try {
			InputStream ais = getServletContext().getResourceAsStream(jarName);
			successful = writeAppletArchive(request, response, ais);
			ais.close();
		}
		catch (Exception exc) {/* ignore */}

		return successful;
	}
	
	protected boolean writeAppletArchive(HttpServletRequest request, HttpServletResponse response, InputStream stream) {
		setAllowCaching(response);
		
		try {
			response.setContentType(getMimeType(request.getServletPath()));
			response.getOutputStream().write(Util.read(stream));
			return true;
		}
		catch (Exception exc) {
			return false;
		}
	}
	
	public boolean writeFile(HttpServletRequest request, HttpServletResponse response) {
		String fileName = getFileParameter(request);

		// Runs before any caching headers are set, so a rejected name gets a bare 404.
		if (!isServableFile(fileName)) {
			try {
				response.sendError(HttpServletResponse.SC_NOT_FOUND);
			}
			catch (IOException exc) {/* ignore */}
			return false;
		}

		if (checkClearCache(fileName)) {
			clearCache(response);
		}
		else {
			setAllowCaching(response);
		}

		try {
			// The bytes are cached in the session under a per-file key. Without a session, the
			// resource is read on every request.
			HttpSession session = request.getSession(false);
			byte[] fileImage = null;
			String sessionKey = fileSessionKey(fileName);
			if (session != null) {
				fileImage = (byte [])session.getAttribute(sessionKey);
			}
			if (fileImage == null) {
				fileImage = readResource(fileName);
				if ((fileImage != null) && session != null) {
					session.setAttribute(sessionKey, fileImage);
				}
			}
			
			// substring(1) drops the leading slash that getFileParameter guarantees. For example,
			// "/svg.js" becomes "svg.js".
			response.setHeader("Content-disposition", "inline; filename=" + fileName.substring(1));
			response.setContentType(getMimeType(fileName));
			response.getOutputStream().write(fileImage);
			
			return true;
		}
		catch (Exception exc) {
			exc.printStackTrace();
			System.err.println("Unable to read file " + fileName + ". (Error: " + exc.getMessage() + ")");
			try {
				response.sendError(HttpServletResponse.SC_NOT_FOUND);
			}
			catch (Exception e) {/* ignore */}
			return false;
		}
	}
	
	/**
	 * Rejects names with an unmapped suffix, any backslash, or any ".." segment. For example,
	 * "/a/../b.js" fails, while "/a..b.js" passes.
	 */
	private static boolean isServableFile(String fileName) {
		if (getMimeType(fileName) == null || fileName.indexOf('\\') != -1) {
			return false;
		}
		for (String part : fileName.split("/")) {
			if (part.equals("..")) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * The class name prefix keeps these keys apart from image keys stored by other servlets.
	 */
	private static String fileSessionKey(String fileName) {
		return ResourceServlet.class.getName() + ":" + fileName;
	}
	
	private static String getFileParameter(HttpServletRequest request) {
		// doGet calls this only when the parameter is present. The leading slash makes
		// Class.getResource resolve from the class-path root, not this package.
		String file = request.getParameter(FILE_PARAMETER);
		if (!file.startsWith("/")) {
			file = "/" + file;
		}
		return file;
	}
	
	private byte[] readResource(String fileName) throws IOException {
		InputStream stream = null;
		byte[] fileImage = null;
		File fptr = null;
		
		// The alternate location is only used for files that also exist as class resources.
		if (
			alternateFileLocation != null &&
			(fptr = new File(alternateFileLocation, fileName.substring(1))).exists() &&
			fptr.canRead() && ResourceServlet.class.getResource(fileName) != null
		) {
			stream = new FileInputStream(fptr);
		}
		else {
			stream = ResourceServlet.class.getResourceAsStream(fileName);
		}

		fileImage = Util.read(stream);
		stream.close();
		
		return fileImage;
	}

	public String[] getNoCacheExtensions() {
		return noCacheExtensions;
	}

	public void setNoCacheExtensions(String[] noCacheExtensions) {
		this.noCacheExtensions = noCacheExtensions;
	}

	public boolean checkClearCache(String fileName) {
		return usesExtension(fileName, getNoCacheExtensions());
	}
	
	/**
	 * A null list matches nothing. Matching is a plain endsWith, so "js" also matches "/a.json.js"
	 * and "/x.js".
	 */
	protected static boolean usesExtension(String fileName, String[] extensions) {
		if (extensions != null) {
			for (String extension: extensions) {
				if (fileName.endsWith(extension)) {
					return true;
				}
			}
		}
		return false;
	}
	
	protected void clearCache(HttpServletResponse response) {
		response.addHeader("Pragma", "no-cache");
		response.addHeader("Cache-Control", "no-cache");
		response.addHeader("Cache-Control", "no-store");
		response.addHeader("Cache-Control", "must-revalidate");
		// Expires is set 3,600,000 ms (one hour) in the past. The headers are added, not set, so
		// all three Cache-Control values are sent.
		response.addDateHeader("Expires", System.currentTimeMillis() - 3600000);
	}
	
}
