/*
 * Lets the JVM parse URLs with the javascript scheme: loading the class adds this package's parent
 * to the handler search list, and parsing keeps the text after the scheme as the URL's file.
 */
package branorel.pro.handler.javascript;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.Properties;

public class Handler extends URLStreamHandler {

    // Register this package's parent so the JVM finds handlers for custom protocols
    static {
        try {
            Properties props = System.getProperties();
            String key = "java.protocol.handler.pkgs";
            String handlerPkgs = props.getProperty(key);
            String urlstreamhandlerPack = "branorel.pro.handler";
            if (handlerPkgs == null) {
                handlerPkgs = urlstreamhandlerPack;
            } else {
                // Existing entries are kept, since the property is a list separated by "|".
                handlerPkgs += "|" + urlstreamhandlerPack;
            }
            props.put(key, handlerPkgs);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected URLConnection openConnection(URL u) throws IOException {
        return null;
    }

    @Override
    protected void parseURL(URL u, String spec, int start, int limit) {
        // For "javascript:alert(1)", start is 11 and limit is 19, so the file becomes "alert(1)",
        // with an empty host, port -1 and no ref.
        setURL(u, "javascript", "",
                -1, spec.substring(start, limit), null);
    }

}
