package hk.gov.alvilio.mobile.common.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import app.databinding.LayoutToolbarBinding
import hk.gov.alvilio.mobile.R
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class VPRToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: LayoutToolbarBinding

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.VPRToolbar)
        val title = ta.getString(R.styleable.VPRToolbar_title)
        val navigationIcon = ta.getDrawable(R.styleable.VPRToolbar_navigationIcon)
        val navigationIconVisible =
            ta.getInteger(R.styleable.VPRToolbar_navigationIconVisible, 1)
        ta.recycle()

        binding = LayoutToolbarBinding.inflate(LayoutInflater.from(context), this, true)
        binding.titleText.text = title
        if (navigationIcon != null) {
            binding.navigationIcon.setImageDrawable(navigationIcon)
        }
        // A value of 1 shows the navigation icon; any other value hides it
        binding.navigationIcon.visibility = if (navigationIconVisible == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.navigationIcon.setOnClickListener { view ->
            (context as? Activity)?.finish()
        }
        background = binding.root.background
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Pad the top of the toolbar by the top inset
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
            val statusBar = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            view.setPadding(view.paddingLeft, statusBar.top, view.paddingRight, view.paddingBottom)
            windowInsets
        }
        requestApplyInsets()
    }

    /**
     * Sets the title of this toolbar.
     *
     * @param resId New title res id of this toolbar.
     */
    fun setTitle(@StringRes resId: Int) {
        binding.titleText.setText(resId)
    }

    /**
     * Sets the title of this toolbar.
     *
     * @param text New title text of this toolbar.
     */
    fun setTitle(text: String) {
        binding.titleText.text = text
    }

    /**
     * Gets the title of this toolbar.
     *
     * @return title text of this toolbar.
     */
    fun getTitle(): String {
        return binding.titleText.text.toString()
    }
}
