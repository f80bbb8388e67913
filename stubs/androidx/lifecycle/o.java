// Stand-in: the shrunk map builder that the first commit's provider registry calls (the shape of
// Dagger's MapBuilder, whose constructor is private): a = the contributions, a() = the built map.
package androidx.lifecycle;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class o<K, V> {
    public final Map<K, V> a;

    public o(int expectedSize) {
        a = new LinkedHashMap<>(expectedSize);
    }

    public Map<K, V> a() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(a));
    }
}
