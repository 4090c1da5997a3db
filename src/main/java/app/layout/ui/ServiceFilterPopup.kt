/*
 * Shows a full-width popup of filter labels, one per LayoutInfo, laid out by a ConstraintLayout
 * Flow helper. The labels are built once at construction with view ids index + 1, and showAt later
 * finds them by the same ids to refresh their selected state from the view model before opening.
 * Tapping a label selects that grouping in the view model and dismisses the popup. The popup opens
 * below its anchor when the measured content fits under it and above it otherwise, and it watches
 * the given lifecycle so it is dismissed when that owner is destroyed.
 */
package app.layout.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.category.CategoryViewModel
import label.labelText
import app.layout.localizedTitle
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo

/**
 * Popup for filtering layouts by grouping
 */
internal class ServiceFilterPopup(
    private val context: Context,
    lifecycle: Lifecycle,
    root: ViewGroup,
    private val viewModel: CategoryViewModel,

    /**
     * List for all layouts filters
     */
    private val list: List<LayoutInfo>

) : PopupWindow(context), DefaultLifecycleObserver {

    init {
        // Registering here lets onDestroy dismiss the popup when the owner goes away, so the
        // window is not left showing.
        lifecycle.addObserver(this)
        contentView = LayoutInflater.from(context)
            .inflate(R.layout.layout_service_filter_popup, root, false)

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true

        // A background drawable lets outside touches dismiss the popup; transparent keeps only the
        // content layout visible.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        populateItems()
    }

    /**
     * Create label view for filter
     */
    private fun createLabelView(context: Context, i: Int, title: String, grouping: String): View {
        // Groupings equal to "Hot" in any letter case get the hot text style, background and icon;
        // all others get the default label style.
        return if ("Hot".equals(grouping, ignoreCase = true)) {
            labelText {
                setContext(context)
                setId(i)
                setText(title)
                setTextAppearance(R.style.TextAppearance_VPRAndroid_Services_Label_Hot)
                setBackground(R.drawable.bg_service_label_hot)
                setIcon(R.drawable.ic_hot)
            }
        } else {
            labelText {
                setContext(context)
                setId(i)
                setText(title)
            }
        }
    }

    private fun onFilterClicked(itemData: LayoutInfo, view: View) {
        // Selection is keyed by grouping, so list entries that share a grouping select the same
        // filter.
        viewModel.selectCategory(itemData.grouping)
        dismiss()
    }

    private fun hasRoomBelow(view: View, location: IntArray): Boolean {
        // Check there is enough space to display bottom of layout
        // Check by first getting device's dimension
        val display = (context as Activity).windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)

        // Measure by subtracting device height with sum of Y coordinate and height of view
        contentView.measure(View.MeasureSpec.makeMeasureSpec(size.x, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // For example, on a 2000px screen with anchor top 1500 and height 100 there is 400px
        // below; content 500px tall gives false.
        return (size.y - (location[1] + view.measuredHeight)) > contentView.measuredHeight
    }

    private fun populateItems() {
        val content = contentView.findViewById<ConstraintLayout>(R.id.content)
        // Ids start at 1 (index + 1), the same mapping showAt uses to find each label again.
        val ids = ArrayList<Int>(list.size)
        list.forEachIndexed { index, it ->
            val childIndex = index + 1
            val childView =
                createLabelView(context, childIndex, it.localizedTitle(), it.grouping).apply {
                    isSelected = viewModel.matchesSelected(it.grouping)
                    setOnClickListener { v -> onFilterClicked(it, v) }
                }
            content.addView(childView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            ids.add(childView.id)
        }
        content.findViewById<Flow>(R.id.constraint_flow).apply {
            // The Flow helper arranges only the ids listed here, so each added label must be
            // recorded.
            referencedIds = ids.toIntArray()
        }
    }

    /**
     * Open popup below the anchor if there is room, otherwise above it
     */
    fun showAt(anchor: View) {
        // Calling again while shown does nothing, so the window is neither re-positioned nor
        // refreshed.
        if (isShowing) return

        val content = contentView.findViewById<ConstraintLayout>(R.id.content)
        // The selection may have changed since the last show, so each label's selected state is
        // recomputed.
        list.forEachIndexed { index, data ->
            val labelView = content.findViewById<View>(index + 1)
            labelView.apply {
                isSelected = viewModel.matchesSelected(data.grouping)
            }
        }

        val location = IntArray(2)
        // Get the anchor's location on screen
        anchor.getLocationOnScreen(location)

        // hasRoomBelow also measures the content, so the else branch below relies on this call
        // running first.
        if (hasRoomBelow(anchor, location)) {
            showAtLocation(
                anchor, Gravity.TOP, 0,
                location[1] + anchor.measuredHeight
            )
        } else {
            showAtLocation(
                anchor, Gravity.TOP, 0,
                location[1] - contentView.measuredHeight
            )
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        dismiss()
    }
}
