/*
 * Drives NFResourceServlet's doGet with Mockito mocks of the request, response, session and
 * config, and collects what it writes in an in-memory ServletOutputStream. The file job serves
 * class-path files, adds no-cache headers when configured, reads from an alternate folder and
 * answers rejected names with 404. The image job writes a ServerGeneratedImage taken from the
 * session and removes it unless the init parameters say to keep it. Within one test the request,
 * response and output are shared across doGet calls, so verify counts and written bytes add up.
 */
package branorel.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.mockito.Mockito.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.servlet.ServletConfig;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import branorel.common.sgi.ServerGeneratedImage;
import branorel.pro.util.NFResourceServlet;

class ResourceServletTest {

	static final String TEMPLATE = "branorel/common/page/svg/SVGTemplate.html";

	/**
	 * Every byte goes to the ByteArrayOutputStream, and isReady returns true so that writes go
	 * ahead at once.
	 */
	static class Output extends ServletOutputStream {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		public void write(int b) { bytes.write(b); }
		public boolean isReady() { return true; }
		public void setWriteListener(WriteListener listener) {}
	}

	final Output output = new Output();
	final HttpServletResponse response = mock(HttpServletResponse.class);
	final HttpServletRequest request = mock(HttpServletRequest.class);

	ResourceServletTest() throws IOException {
		// Stubbed once here, so every doGet in a test writes into the same output.
		when(response.getOutputStream()).thenReturn(output);
	}

	/** The web app's resource servlet, started with the given init parameters (name, value, ...). */
	static NFResourceServlet servlet(String... params) throws Exception {
		ServletConfig config = mock(ServletConfig.class);
		// The parameters are read as name and value pairs, so an odd count throws
		// ArrayIndexOutOfBoundsException on the last name.
		for (int i = 0; i < params.length; i += 2) {
			when(config.getInitParameter(params[i])).thenReturn(params[i + 1]);
		}
		NFResourceServlet servlet = new NFResourceServlet();
		// init reads the stubbed parameters, and any name that is not stubbed comes back null from
		// the mock.
		servlet.init(config);
		return servlet;
	}

	String getFile(NFResourceServlet servlet, String name) throws Exception {
		when(request.getParameter(ResourceServlet.FILE_PARAMETER)).thenReturn(name);
		servlet.doGet(request, response);
		// Decodes everything written so far in this test, not only what this call wrote.
		return output.bytes.toString("UTF-8");
	}

	HttpSession getImage(NFResourceServlet servlet, String mimeType) throws Exception {
		// Three bytes, so the image test can check the written length; the width 4 and height 5
		// are not checked.
		ServerGeneratedImage image = new ServerGeneratedImage(mimeType, new byte[] {1, 2, 3}, 4, 5);
		HttpSession session = mock(HttpSession.class);
		when(session.getAttribute(image.getKey())).thenReturn(image);
		// Only getSession(false) is stubbed, so the servlet finds this session only if it asks
		// without creating one.
		when(request.getSession(false)).thenReturn(session);
		when(request.getParameter(ResourceServlet.IMAGE_PARAMETER)).thenReturn(image.getKey());
		servlet.doGet(request, response);
		return session;
	}

	@Test
	void fileJobServesClassPathFileWithItsType() throws Exception {
		String body = getFile(servlet(), TEMPLATE);
		try (InputStream stream = getClass().getResourceAsStream("/" + TEMPLATE)) {
			assertEquals(new String(stream.readAllBytes(), "UTF-8"), body);
		}
		verify(response).setContentType("text/html");
		verify(response).setHeader("Content-disposition", "inline; filename=" + TEMPLATE);
		// With NoCacheExtensions unset, no header is added at all.
		verify(response, never()).addHeader(anyString(), anyString());
	}

	@Test
	void noCacheExtensionsAddNoCacheHeaders() throws Exception {
		getFile(servlet("NoCacheExtensions", ".js,.html"), TEMPLATE);
		verify(response).addHeader("Pragma", "no-cache");
		verify(response).addHeader("Cache-Control", "no-store");
		// Only the header name is checked; any date value passes.
		verify(response).addDateHeader(eq("Expires"), anyLong());
	}

	@Test
	void alternateLocationServesItsCopyOnlyOfClassPathFiles(@TempDir Path folder) throws Exception {
		// The copy sits under the same relative path as the class-path template, which is how the
		// alternate folder is searched.
		Files.createDirectories(folder.resolve(TEMPLATE).getParent());
		Files.writeString(folder.resolve(TEMPLATE), "copy");
		Files.writeString(folder.resolve("only.js"), "alone");
		String alternate = folder.toString();
		assertEquals("copy", getFile(servlet("AlternateFileLocation", alternate), TEMPLATE));
		// only.js exists in the folder but not on the class path, and the test expects its folder
		// text not to be served.
		assertFalse(getFile(servlet("AlternateFileLocation", alternate), "only.js").contains("alone"));
	}

	@Test
	void rejectedFileNamesGet404() throws Exception {
		// The four rejected names are null, a .css name, one with a backslash and one with a ..
		// path segment; the same request mock is stubbed again on each pass.
		for (String name : new String[] {null, "a.css", "a\\b.js", "a/../b.js"}) {
			when(request.getParameter(ResourceServlet.FILE_PARAMETER)).thenReturn(name);
			servlet().doGet(request, response);
		}
		verify(response, times(4)).sendError(HttpServletResponse.SC_NOT_FOUND);
		// "a..b.js" passes the check and is looked up; there is no such file, so it gets 404 as well
		getFile(servlet(), "a..b.js");
		// getSession(false) runs once in this whole test, for the a..b.js request, so the four
		// rejected names stopped before that step.
		verify(request).getSession(false);
		// Five errors in all: the four rejections and the failed lookup of a..b.js.
		verify(response, times(5)).sendError(anyInt());
	}

	@Test
	void imageJobWritesSessionImageThenRemovesIt() throws Exception {
		HttpSession session = getImage(servlet(), "image/png");
		verify(response).setContentType("image/png");
		verify(response).setHeader("Content-disposition", "inline; filename=chart.png");
		assertEquals(3, output.bytes.size());
		// Removal is checked under any key, after the three bytes were written.
		verify(session).removeAttribute(anyString());
	}

	@Test
	void imagesStayWhenRetained() throws Exception {
		verify(getImage(servlet("RetainImageInSession", "true"), "image/png"), never()).removeAttribute(anyString());
		// With RetainExtensions set to wbmp, the image/vnd.wap.wbmp image stays, while the
		// image/bmp one on the next line is removed.
		verify(getImage(servlet("RetainExtensions", "wbmp"), "image/vnd.wap.wbmp"), never()).removeAttribute(anyString());
		verify(getImage(servlet("RetainExtensions", "wbmp"), "image/bmp")).removeAttribute(anyString());
	}

	@Test
	void noImageWritesNothing() throws Exception {
		// No session is stubbed yet, so getSession(false) returns null from the mock.
		when(request.getParameter(ResourceServlet.IMAGE_PARAMETER)).thenReturn("missing");
		servlet().doGet(request, response);
		// The second pass gets an empty session mock, which returns null for the key "missing"; in
		// neither pass is the output stream requested.
		when(request.getSession(false)).thenReturn(mock(HttpSession.class));
		servlet().doGet(request, response);
		verify(response, never()).getOutputStream();
	}
}
