/*
 * Holds one shared java.util.logging logger named okio.Okio.
 */
package okio;

import java.util.logging.Logger;

public final class Okio {
    public static final Logger logger = Logger.getLogger("okio.Okio");
}
