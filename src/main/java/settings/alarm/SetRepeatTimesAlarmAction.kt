/*
 * Collects the text from repeatFlow through FlowUtils.toChannelFlow and stores each value that
 * parses as an Int as the repeat count in the view model's preferences. The flow is not filtered
 * for repeats, so equal strings reach emit, where the comparison with the stored count skips the
 * write.
 */
package settings.alarm

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import settings.SettingsViewModel
import utils.FlowUtils

class SetRepeatTimesAlarmAction(
    private val repeatFlow: Flow<String>,
    private val viewModel: SettingsViewModel
) {
    suspend operator fun invoke() = FlowUtils.toChannelFlow(repeatFlow).collect(RepeatTimesAlarmCollector(viewModel))

    class RepeatTimesAlarmCollector(
        private val viewModel: SettingsViewModel
    ): FlowCollector<String> {
        override suspend fun emit(value: String) {
            // Input that is not an Int, empty input among it, is skipped.
            val repeatTimes = value.toIntOrNull()
            // For example, "3" with a stored count of 3 writes nothing, while "4" stores 4.
            if (repeatTimes != null && viewModel.preferences.getRepeatTimes() != repeatTimes) {
                viewModel.preferences.setRepeatTimes(repeatTimes)
            }
        }
    }
}
