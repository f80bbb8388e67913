package settings.alarm

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import settings.SettingsViewModel
import utils.FlowUtils

class SetRepeatTimesAlarmAction(
    private val repeatFlow: Flow<String>,
    private val viewModel: SettingsViewModel
) {
    /**
     * Every emission reaches the collector, so the stored-value comparison below is what prevents
     * redundant writes.
     */
    suspend operator fun invoke() = FlowUtils.toChannelFlow(repeatFlow).collect(RepeatTimesAlarmCollector(viewModel))

    class RepeatTimesAlarmCollector(
        private val viewModel: SettingsViewModel
    ): FlowCollector<String> {
        override suspend fun emit(value: String) {
            // Empty input is skipped. Any other value must parse as an Int, or toInt throws.
            if (value.isNotEmpty() && viewModel.preferences.getRepeatTimes() != value.toInt()) {
                viewModel.preferences.setRepeatTimes(value.toInt())
            }
        }
    }
}
