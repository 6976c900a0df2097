// Stand-in for the host's request context.
package kd.ebg.egf.common.context;

public class RequestContextUtils {
    public static String getCharset() {
        return "UTF-8";
    }
}
