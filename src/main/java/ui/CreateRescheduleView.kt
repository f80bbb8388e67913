package ui

class CreateRescheduleView {
    @JvmField
    var selectedUnit: Int? = null
}
