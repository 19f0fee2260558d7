/*
 * Empty final implementation of SingletonMarker, created once for SingletonMarker.INSTANCE.
 */
package annotations;

public final class SingletonMarkerImpl implements SingletonMarker {}
