// Stand-in: the shrunk name under which the analytics connector holds the measurement SDK; field a
// is the service that runs its tasks.
package g3;

import d3.j1_2;

public final class a_2 {
    public final j1_2 a;

    public a_2(j1_2 a) {
        this.a = a;
    }
}
