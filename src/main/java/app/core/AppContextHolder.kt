/*
 * Holds a single Android Context, exposed read-only through its property.
 */
package app.core

import android.content.Context

class AppContextHolder(
    val context: Context
)
