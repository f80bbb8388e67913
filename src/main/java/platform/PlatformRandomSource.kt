/*
 * Every draw asks current() afresh; members not overridden keep Kotlin Random's own versions,
 * which build on nextBits.
 */
package platform

import kotlin.random.Random

/**
 * A Kotlin Random that draws from the java.util.Random that current() gives.
 */
abstract class PlatformRandomSource : Random() {
    abstract fun current(): java.util.Random

    /**
     * Keeps the top bitCount bits, and the mask covers 0, where ushr(32) shifts by nothing:
     * bitCount 8 gives ushr(24) and mask -1, while bitCount 0 gives mask 0 and so 0.
     */
    override fun nextBits(bitCount: Int): Int = current().nextInt().ushr(32 - bitCount) and (-bitCount shr 31)

    override fun nextInt(): Int = current().nextInt()

    override fun nextInt(until: Int): Int = current().nextInt(until)

    override fun nextLong(): Long = current().nextLong()

    override fun nextBoolean(): Boolean = current().nextBoolean()

    override fun nextDouble(): Double = current().nextDouble()

    override fun nextBytes(array: ByteArray): ByteArray = array.also { current().nextBytes(it) }
}
