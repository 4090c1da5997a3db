package app.ui.tabs

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabItem

/**
 * TabItem that carries an optional string resource id for its text.
 */
internal class ResourceTabItem(context: Context, attrs: AttributeSet?, val textResourceId: Int?) : TabItem(context, attrs)
