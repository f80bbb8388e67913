/*
 * Holds a Context and a lazily built two-column query projection array.
 */
package app.core

import android.content.Context

class ContactQueryHelper(
    val appContext: Context
) {

    val projection: Array<String> by lazy {
        arrayOf("display_name", "data1")
    }
}
