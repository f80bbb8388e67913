package app.event

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import ru.calredex.feature_events_impl.event.EventFragment

class WhatsAppInstallAction(private val fragment: EventFragment) : () -> Unit {

    override fun invoke() {
        // The market scheme needs a store app; without one, nothing is opened.
        try {
            fragment.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.whatsapp"))
            )
        } catch (e: ActivityNotFoundException) {
        }
    }
}
