package collection;

import java.util.HashMap;

/**
 * A plain map used as a lookup cache.
 */
public class CacheMap<K, V> extends HashMap<K, V> {
}
