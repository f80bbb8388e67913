package services

interface PlayServicesAvailability {
    fun isAvailable(): Boolean
}
