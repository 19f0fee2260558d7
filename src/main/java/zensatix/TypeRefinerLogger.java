/*
 * Holds one shared NamedCapability, created once at class load under a fixed name.
 */
package zensatix;

import capability.NamedCapability;

public final class TypeRefinerLogger {

    public static final NamedCapability LOGGER;

    static {
        LOGGER = new NamedCapability("KotlinTypeRefiner");
    }
}
