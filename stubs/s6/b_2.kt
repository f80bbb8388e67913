// Stand-in: the shrunk fallback random of Kotlin's platform code (internal there): a Random backed
// by a java.util.Random of the calling thread.
package s6

import platform.PlatformRandomSource

class b_2 : PlatformRandomSource() {
    private val local = ThreadLocal.withInitial { java.util.Random() }

    override fun current(): java.util.Random = local.get()
}
