package branorel.pro.handler.javascript;

import static org.junit.jupiter.api.Assertions.*;

import java.net.URL;

import org.junit.jupiter.api.Test;

/**
 * Shows that after the servlet's init a URL with the javascript scheme can be built, where no
 * handler would otherwise exist.
 */
class LoadJSServletTest {
  @Test
  void initRegistersTheJavascriptUrlHandler() throws Exception {
    new LoadJSServlet().init();
    URL url = new URL("javascript:alert(1)");
    assertEquals("javascript", url.getProtocol());
    assertEquals("alert(1)", url.getPath());
  }
}
