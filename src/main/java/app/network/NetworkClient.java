package app.network;

import java.util.Map;

import uc.i0_2;

/**
 * Both lookups return an i0_2. Extras is a raw Map, so its key and value types are unchecked.
 */
public interface NetworkClient
{
    i0_2 fetch(String first, int number, String second, String third, Map extras);
    i0_2 fetchByKey(String key);
}
