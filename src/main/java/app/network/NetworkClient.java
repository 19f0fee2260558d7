package app.network;

import java.util.Map;

import kotlinx.coroutines.flow.Flow;

/**
 * Both lookups return a Flow. Extras is a raw Map, so its key and value types are unchecked.
 */
public interface NetworkClient
{
    Flow fetch(String first, int number, String second, String third, Map extras);
    Flow fetchByKey(String key);
}
