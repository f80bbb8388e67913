// Stand-in: the shrunk subscriber that the analytics connector keeps for origin "clx": it holds the
// measurement SDK and the listener that the origin registered.
package y4;

public final class e_2 {
    public final g3.a_2 measurement;
    public final b5.c_2 listener;

    public e_2(g3.a_2 measurement, b5.c_2 listener) {
        this.measurement = measurement;
        this.listener = listener;
    }
}
