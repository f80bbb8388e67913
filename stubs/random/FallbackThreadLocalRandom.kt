// Stand-in: the fallback random of Kotlin's platform code (internal there): a Random backed
// by a java.util.Random of the calling thread.
package random

import platform.PlatformRandomSource

class FallbackThreadLocalRandom : PlatformRandomSource() {
    private val local = ThreadLocal.withInitial { java.util.Random() }

    override fun current(): java.util.Random = local.get()
}
