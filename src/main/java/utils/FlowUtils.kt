/*
 * Re-emits a string flow from a channelFlow producer, whose buffer sits between the source and the
 * collector.
 */
package utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect

object FlowUtils {
    /** Hands each value on through a channel, so a slow collector does not hold up the source. */
    fun toChannelFlow(flow: Flow<String>): Flow<String> = channelFlow { flow.collect { send(it) } }
}
