package xml.util;

import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParserException;

public final class XmlParserUtils {
    // Advances to the first start tag (2); reaching the end of the document (1) first is an error.
    public static final void requireStartTag(XmlResourceParser parser) {
        try {
            int next;
            // Any other event, such as text or comments, is skipped.
            while ((next = parser.next()) != 2 && next != 1) {
            }
            if (next != 2) {
                throw new XmlPullParserException("No start tag found");
            }
        } catch (Throwable thrown) {
            // Any failure, including an I/O error from next, is rethrown as the same exception
            // without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception leaves unchanged; the return type
        // only lets callers write throw.
        throw (T) thrown;
    }
}
