/*
 * Lays out one event item and, after each layout pass, tells an optional listener whether the
 * description text is wider than its TextView. The text is measured as a single line with a Paint
 * that copies the TextView's size and typeface. The description view is looked up in
 * onAttachedToWindow, and onLayout relies on that lookup once a listener is set.
 */
package ru.calredex.feature_events_impl.events.view

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cherepanovky.callbackit.R

class ItemEventLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    private lateinit var descriptionTextView: TextView
    /**
     * Kept as a field and reused by every layout pass, instead of being created for each one.
     */
    private val paint = Paint()
    var descriptionEllipsizedListener: ((ellipsized: Boolean) -> Unit)? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        descriptionTextView = findViewById(R.id.tvDescription)
        val expandButton: ImageView = findViewById(R.id.btnExpandDescription)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        descriptionEllipsizedListener?.let { listener ->
            var ellipsized = false
            // A hidden (GONE) description is always reported as not ellipsized.
            if (descriptionTextView.visibility != View.GONE) {
                paint.textSize = descriptionTextView.textSize
                paint.typeface = descriptionTextView.typeface
                // This measures the whole text as one unbroken line. For example, text 300 px wide
                // in a TextView measured at 200 px reports true.
                paint.getTextBounds(
                    descriptionTextView.text.toString(),
                    0,
                    descriptionTextView.text.toString().length,
                    bounds
                )
                val boundsWidth = bounds.width()
                ellipsized = boundsWidth > descriptionTextView.measuredWidth
            }

            listener(ellipsized)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Filled in place by getTextBounds on each layout pass.
     */
    var bounds = Rect()
}
