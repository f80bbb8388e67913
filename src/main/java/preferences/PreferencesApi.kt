package preferences

interface PreferencesApi {
    fun isEnabled(): Boolean

    fun refresh()
}
