/*
 * Toolbar styling helpers for a LayoutToolbarBinding. The four positional overloads funnel into
 * the icon-plus-String version, resolving string resources through activity.getString and
 * defaulting the icon to R.drawable.ic_close. The builder overload instead fills a fresh
 * StyleBuilder through the caller's lambda and applies its values.
 */
package hk.gov.alvilio.mobile.base

import android.app.Activity
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.databinding.LayoutToolbarBinding
import app.dialog.StyleBuilder
import hk.gov.alvilio.mobile.R

interface StyleHost {
    fun setStyle(
        binding: LayoutToolbarBinding,
        activity: Activity,
        @DrawableRes icon: Int,
        @StringRes titleRes: Int,
        onClick: (() -> Unit)? = null
    ) {
        setStyle(binding, activity, icon, activity.getString(titleRes), onClick)
    }

    fun setStyle(
        binding: LayoutToolbarBinding,
        activity: Activity,
        @DrawableRes icon: Int,
        title: String,
        onClick: (() -> Unit)? = null
    ) {
        binding.titleText.text = title
        binding.navigationIcon.setImageResource(icon)
        // A non-null onClick runs instead of finishing; only a null onClick finishes the activity.
        binding.navigationIcon.setOnClickListener {
            onClick?.invoke() ?: activity.finish()
        }
    }

    fun setStyle(
        binding: LayoutToolbarBinding,
        activity: Activity,
        @StringRes titleRes: Int,
        onClick: (() -> Unit)? = null
    ) {
        setStyle(binding, activity, R.drawable.ic_close, activity.getString(titleRes), onClick)
    }

    fun setStyle(
        binding: LayoutToolbarBinding,
        activity: Activity,
        title: String,
        onClick: (() -> Unit)? = null
    ) {
        setStyle(binding, activity, R.drawable.ic_close, title, onClick)
    }

    fun setStyle(
        binding: LayoutToolbarBinding,
        builder: (StyleBuilder) -> Unit
    ) {
        val styleBuilder = StyleBuilder()
        builder.invoke(styleBuilder)
        // A background color takes precedence over a background resource, and title text over a
        // title resource; when both are null, the layout's value is left as is.
        styleBuilder.backgroundColor?.let { binding.root.setBackgroundColor(it) }
            ?: styleBuilder.backgroundResource?.let { binding.root.setBackgroundResource(it) }
        styleBuilder.title?.let { binding.titleText.text = it }
            ?: styleBuilder.titleRes?.let { binding.titleText.setText(it) }
        binding.navigationIcon.visibility = if (styleBuilder.showNavigationIcon) View.VISIBLE else View.GONE
        binding.navigationIcon.setImageResource(styleBuilder.navigationIcon)
        binding.navigationIcon.setOnClickListener {
            // If neither a click handler nor an activity was set on the builder, tapping the icon
            // does nothing.
            styleBuilder.onNavigationClick?.invoke() ?: styleBuilder.activity?.finish()
        }
    }
}
