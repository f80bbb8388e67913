// Stand-in: the shrunk name lists of the analytics connector: b = events, c = origins, d = parameter
// keys that are kept back. They start empty; whoever sets up the connector fills them.
package y4;

import java.util.HashSet;
import java.util.Set;

public final class a_2 {
    private a_2() {
    }

    public static final Set<String> b = new HashSet<>();
    public static final Set<String> c = new HashSet<>();
    public static final Set<String> d = new HashSet<>();
}
