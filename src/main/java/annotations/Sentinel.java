/*
 * Marker interface carrying one shared anonymous instance, DEFAULT_INSTANCE.
 */
package annotations;

public interface Sentinel {

    public static final Sentinel DEFAULT_INSTANCE = new Sentinel() {};
  }
