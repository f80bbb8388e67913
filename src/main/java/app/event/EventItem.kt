/*
 * Display-ready event fields; title is mutable, nullable and exposed as a plain Java field.
 */
package app.event

class EventItem(
    @JvmField var title: String?,
    val description: String,
    val phoneNumber: String,
    val contactName: String,
    val date: String,
    val time: String,
    val contentDescription: String?
)
