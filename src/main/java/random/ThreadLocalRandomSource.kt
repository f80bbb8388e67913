/*
 * Supplies the calling thread's ThreadLocalRandom as the platform random source.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import platform.PlatformRandomSource

class ThreadLocalRandomSource: PlatformRandomSource() {
    override fun current(): Random = ThreadLocalRandom.current()
}
