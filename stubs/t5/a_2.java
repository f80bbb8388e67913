// Stand-in: the shrunk analytics bridge that a deferred Firebase component hands to its handler.
package t5;

public interface a_2 {
}
