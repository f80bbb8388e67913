/*
 * Holds the create row of the reschedule list and wires its views to listener objects built around
 * this holder. init fills the unit dropdown from a string array and shows the first name. It gives
 * the unit field item and click listeners and gives the create, cancel and add buttons their own
 * listeners. The create and cancel listeners share one class and are told apart by 0 and 1.
 * selectedUnit, the callbacks and units are @JvmField, exposed as plain fields with no accessors.
 */
package ui

import android.content.Context
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cherepanovky.callbackit.R
import databinding.RescheduleViewBinding
import reschedule.model.RescheduleUnit

/**
 * The row that creates a reschedule option: a create button that opens a form with a unit and a
 * number.
 */
class CreateRescheduleView(binding: RescheduleViewBinding) : RecyclerView.ViewHolder(binding.root) {
    @JvmField
    var selectedUnit: Int? = 0

    @JvmField
    var context: Context? = binding.root.context

    @JvmField
    var onCreateClick: () -> Unit = {}

    @JvmField
    var onRescheduleCreated: @JvmSuppressWildcards (RescheduleUnit, Int) -> Unit = { _, _ -> }

    /** The units in the order the unit list shows them. */
    @JvmField
    val units: Map<Int, RescheduleUnit> = RescheduleUnit.values().withIndex().associate { it.index to it.value }

    init {
        val names = binding.root.resources.getStringArray(R.array.reschedule_units)
        binding.actvUnit.setAdapter(ArrayAdapter(binding.root.context, android.R.layout.simple_dropdown_item_1line, names))
        // Passing false stops the dropdown from filtering on the text just set.
        binding.actvUnit.setText(names[0], false)
        binding.actvUnit.onItemClickListener = ItemClickListener(0, this)
        binding.actvUnit.setOnClickListener(DropDownClickListener(binding.actvUnit, 0))
        binding.btnCreateReschedule.setOnClickListener(RescheduleClickListener(this, binding, 0))
        binding.btnCancelReschedule.setOnClickListener(RescheduleClickListener(this, binding, 1))
        binding.btnAddReschedule.setOnClickListener(RescheduleClickListener(binding, this))
    }
}
