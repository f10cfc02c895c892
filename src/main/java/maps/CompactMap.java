package maps;

import androidx.collection.ArrayMap;

/** A small map (an ArrayMap), used for request parameters. */
public class CompactMap<K, V> extends ArrayMap<K, V> {
}
