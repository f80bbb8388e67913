package settings.alarm

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import settings.SettingsViewModel
import utils.FlowUtils

class SetDurationAlarmAction(
    private val durationFlow: Flow<String>,
    private val viewModel: SettingsViewModel
) {
    /**
     * distinctUntilChanged drops repeated identical strings, so only a changed entry reaches the
     * preference check.
     */
    suspend operator fun invoke() = FlowUtils.toChannelFlow(durationFlow.distinctUntilChanged()).collect(DurationAlarmCollector(viewModel))

    class DurationAlarmCollector(
        private val viewModel: SettingsViewModel
    ): FlowCollector<String> {
        override suspend fun emit(value: String) {
            // Input that is not an Int, empty input among it, is ignored. The stored value is
            // written only when it differs.
            val duration = value.toIntOrNull()
            if (duration != null && viewModel.preferences.getDuration() != duration) {
                viewModel.preferences.setDuration(duration)
            }
        }
    }
}
