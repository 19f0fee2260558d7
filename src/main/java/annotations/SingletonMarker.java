/*
 * Marker interface whose INSTANCE constant holds one SingletonMarkerImpl shared by all users.
 */
package annotations;

public interface SingletonMarker {

    SingletonMarkerImpl INSTANCE = new SingletonMarkerImpl();
}
