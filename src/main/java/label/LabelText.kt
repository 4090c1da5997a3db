/*
 * Collects a label's settings in a mutable builder and creates one AppCompatTextView from them in
 * build. The setters may be called in any order, and a later call replaces an earlier value.
 */
package label

import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import hk.gov.alvilio.mobile.R

/**
 * Builds a label (a short rounded text, optionally with an icon before it) from the settings made
 * in [block]. A context must be set; without a text appearance or background the default label
 * ones are used.
 */
fun labelText(block: LabelTextBuilder.() -> Unit): View = LabelTextBuilder().apply(block).build()

class LabelTextBuilder {
    private var context: Context? = null
    private var id = View.NO_ID
    private var text: CharSequence = ""
    @StyleRes
    private var textAppearance = R.style.TextAppearance_VPRAndroid_Services_Label
    @DrawableRes
    private var background = R.drawable.bg_service_label
    @DrawableRes
    private var icon = 0
    private var onClick: ((View) -> Unit)? = null

    fun setContext(context: Context) {
        this.context = context
    }

    // attachContext, viewId and text are other names for setContext, setId and setText.
    fun attachContext(context: Context) = setContext(context)

    fun setId(id: Int) {
        this.id = id
    }

    fun viewId(id: Int) = setId(id)

    fun setText(text: CharSequence) {
        this.text = text
    }

    fun text(text: CharSequence) = setText(text)

    fun setTextAppearance(@StyleRes textAppearance: Int) {
        this.textAppearance = textAppearance
    }

    fun setBackground(@DrawableRes background: Int) {
        this.background = background
    }

    fun setIcon(@DrawableRes icon: Int) {
        this.icon = icon
    }

    fun onClick(onClick: (View) -> Unit) {
        this.onClick = onClick
    }

    fun build(): View {
        // Throws IllegalStateException with this message when no context was set, since the view
        // cannot be made without one.
        val context = checkNotNull(context) { "labelText needs a context" }
        return AppCompatTextView(context).apply {
            id = this@LabelTextBuilder.id
            text = this@LabelTextBuilder.text
            TextViewCompat.setTextAppearance(this, this@LabelTextBuilder.textAppearance)
            setBackgroundResource(this@LabelTextBuilder.background)
            // This is 6dp in pixels. At density 2.0 it gives 12px at top and bottom, 24px at the
            // sides, and a 12px gap before the text when there is an icon.
            val padding = (6 * resources.displayMetrics.density).toInt()
            setPadding(padding * 2, padding, padding * 2, padding)
            val icon = this@LabelTextBuilder.icon
            if (icon != 0) {
                // The relative start side puts the icon left of the text in left-to-right layouts
                // and right of it in right-to-left ones.
                setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
                compoundDrawablePadding = padding
            }
            // Without onClick no listener is set, and this code does not make the view clickable.
            onClick?.let { click -> setOnClickListener { click(it) } }
        }
    }
}
