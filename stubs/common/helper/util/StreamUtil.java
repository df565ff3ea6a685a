// Stand-in for the maker's helper library (not served by any registry): the stream reads that
// AppHelper calls, done by the JDK.
package common.helper.util;

import java.io.IOException;
import java.io.InputStream;

public class StreamUtil {

    public static byte[] readBytes(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    public static String readString(InputStream in, String charset) throws IOException {
        return new String(readBytes(in), charset);
    }
}
