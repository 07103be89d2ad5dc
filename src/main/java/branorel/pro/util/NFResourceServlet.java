package branorel.pro.util;

import branorel.common.util.ResourceServlet;

/**
 * The resource servlet that the web app maps at "getresource" (ResourceServlet.DEFAULT_URL_MAPPING).
 */
public class NFResourceServlet extends ResourceServlet {
}
