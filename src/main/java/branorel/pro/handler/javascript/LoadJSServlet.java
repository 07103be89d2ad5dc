/*
 * A servlet whose init forces the javascript URL handler class to load, so that its registration
 * runs when the servlet starts.
 */
package branorel.pro.handler.javascript;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

public class LoadJSServlet extends HttpServlet {

    public void init() throws ServletException {
        loadHandler("branorel.pro.handler.javascript.Handler");
    }

    // Loading the class runs its static initializer, which registers the handler package
    private static void loadHandler(String handlerName) {
        try {
            Class.forName(handlerName);
            System.out.println(handlerName + " Loaded.");
        } catch (Exception e) {
            // Errors are printed, not rethrown, so init still succeeds when the class is missing.
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
    }
}
