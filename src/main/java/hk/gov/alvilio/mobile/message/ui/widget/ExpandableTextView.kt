/*
 * Shows text in a single inner AppCompatTextView, cut to maxLines and ended with "..." until it is
 * expanded. Each measure pass lays the text out in a StaticLayout at the width left after padding.
 * If there are more lines than maxLines, the view is marked expandable and, while collapsed, the
 * shortened text is built in a reused buffer. A click on the inner text view flips expanded and
 * requests layout, so the next measure pass shows either the full or the shortened text. onLayout
 * then places the child inside the padding.
 */
package hk.gov.alvilio.mobile.message.ui.widget

import android.content.Context
import android.os.Build
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.PrecomputedTextCompat
import androidx.core.widget.TextViewCompat
import hk.gov.alvilio.mobile.R
import kotlin.math.min

class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(
    context,
    attributeSet,
    defStyleAttr
),
    View.OnClickListener {
    /**
     * The inner view is the only child; links in the text stay clickable through
     * LinkMovementMethod, and its clicks come back to onClick.
     */
    private val textView: AppCompatTextView = AppCompatTextView(context).apply {
        movementMethod = LinkMovementMethod.getInstance()
        val params = PrecomputedTextCompat.Params.Builder(paint).also {
            it.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE)
            it.setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE)
        }.build()
        // Applying these params sets the text view's break strategy and hyphenation, which
        // createLayout copies so that measured line breaks match the rendered ones.
        setTextMetricsParamsCompat(params)
    }.also {
        it.setOnClickListener(this)
    }
    private var expandListener: ((Boolean) -> Unit)? = null
    /**
     * The setter notifies expandListener with the new value before storing it, so a listener that
     * reads expanded still sees the old state.
     */
    private var expanded: Boolean = false
        set(value) {
            expandListener?.invoke(value)
            field = value
        }
    private var expandable = false
    private var text: CharSequence = ""
    private var maxLines: Int = 3
    private val ellipsis: String = "..."
    private val spannableBuffer = SpannableStringBuilder()

    init {
        clipChildren = false
        clipToPadding = false

        if (attributeSet != null) {
            val array =
                context.obtainStyledAttributes(attributeSet, R.styleable.ExpandableTextView)
            // Missing attributes fall back to resource -1, 3 lines and collapsed; the typed array
            // is recycled before the captured resource id is applied.
            array.getResourceId(R.styleable.ExpandableTextView_textAppearance, -1).let {
                maxLines = array.getInt(R.styleable.ExpandableTextView_maxExpandLine, 3)
                expanded = array.getBoolean(R.styleable.ExpandableTextView_defaultExpanded, false)
                array.recycle()
                TextViewCompat.setTextAppearance(textView, it)
            }
        }

        MarginLayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        ).also {
            addView(textView, it)
        }
    }

    /**
     * Trims the last visible line, at index maxLines - 1, so the ellipsis fits: scanning
     * backwards, it finds the shortest suffix at least as wide as "..." and returns the text
     * before it. With 5 px per character and a 12 px ellipsis, "Hello world" gives suffix widths
     * 5, 10 and 15, so endIndex is 8 and "Hello wo" is returned. If no suffix is that wide,
     * endIndex stays 0 and the result is empty.
     */
    private fun getTextBeforeEllipsis(sl: StaticLayout): CharSequence {
        val maxLine = maxLines
        var endIndex = 0
        val paint = textView.paint
        val clipWidth = paint.measureText(ellipsis)

        val lineText = text.substring(
            sl.getLineStart(maxLine - 1), sl.getLineEnd(maxLine - 1)
        )
        for (index in lineText.length - 1 downTo 0) {
            val width = lineText.substring(index, lineText.length).let {
                paint.measureText(it)
            }
            if (width < clipWidth) {
                continue
            }
            endIndex = index
            break
        }
        return lineText.subSequence(0, Math.min(endIndex, lineText.length))
    }

    private fun createLayout(text: CharSequence, width: Int): StaticLayout {
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            StaticLayout.Builder.obtain(text, 0, text.length, textView.paint, width)
                .setUseLineSpacingFromFallbacks(textView.isFallbackLineSpacing)
        } else {
            StaticLayout.Builder.obtain(text, 0, text.length, textView.paint, width)
        }
        return builder.setBreakStrategy(textView.breakStrategy)
            .setHyphenationFrequency(textView.hyphenationFrequency).setAlignment(
                Layout.Alignment.ALIGN_CENTER
            ).setLineSpacing(textView.lineSpacingExtra, textView.lineSpacingMultiplier).build()
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun onClick(v: View?) {
        if (expandable) {
            expanded = !expanded
            requestLayout()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // init already added textView, so any child inflated from XML pushes the count past one
        // and makes inflation fail.
        if (childCount > 1) throw RuntimeException("not support add child view.")
    }

    /**
     * Touch streams are not intercepted here, so textView receives them for clicks and links.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return super.onInterceptTouchEvent(ev)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val marginStart = paddingLeft
        val childMeasuredWidth = textView.measuredWidth
        val childMeasuredHeight = textView.measuredHeight
        textView.layout(
            marginStart,
            paddingTop,
            marginStart + childMeasuredWidth,
            paddingTop + childMeasuredHeight
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthExcludePadding = widthSize - paddingLeft - paddingRight
        val layout = createLayout(text, widthExcludePadding)
        val maxLine = maxLines
        // With maxLines 3 and a five-line layout, the collapsed text is lines one and two, then
        // line three trimmed by getTextBeforeEllipsis, then "...", which keeps the result to three
        // lines.
        val drawText: CharSequence = if (layout.lineCount > maxLine) {
            expandable = true
            if (expanded) {
                text
            } else {
                val nextStartLine = min(layout.getLineStart(maxLine - 1), text.length)
                spannableBuffer.clear()
                spannableBuffer.append(text.subSequence(0, min(nextStartLine, text.length))).append(
                    getTextBeforeEllipsis(layout)
                ).append(ellipsis)
            }
        } else {
            expandable = false
            text
        }
        textView.setText(drawText, TextView.BufferType.SPANNABLE)
        // The height is the child's height, measured with the chosen text, plus vertical padding;
        // the width is the spec size whatever its mode.
        measureChildWithMargins(textView, widthMeasureSpec, 0, heightMeasureSpec, 0)
        setMeasuredDimension(widthSize, textView.measuredHeight + paddingTop + paddingBottom)
    }
}
