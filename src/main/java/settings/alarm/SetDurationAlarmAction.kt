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
            // Empty input is ignored. Non-empty input must parse as an Int, because toInt throws
            // otherwise. The stored value is written only when it differs.
            if (value.isNotEmpty() && viewModel.preferences.getDuration() != value.toInt()) {
                viewModel.preferences.setDuration(value.toInt())
            }
        }
    }
}
