// Stand-in: the shrunk handler of a deferred Firebase component; a() receives the bridge once it
// is available.
package t5;

public interface b_2 {
    void a(a_2 analyticsBridge);
}
