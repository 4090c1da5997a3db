/*
 * Shows one guide page and builds the text a screen reader speaks for it. newInstance stores the
 * index, page total and item in the arguments bundle, and onViewCreated reads them back. It then
 * fills in the image and headline and sets a content description that ends with swipe hints chosen
 * by position. onResume and onPause send accessibility focus events, so focus moves to each page
 * as it becomes current; page 0 skips this on its very first resume.
 */
package app.guide

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.fragment.app.Fragment
import app.databinding.GuideBinding
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.guide.GuideItem

class GuideFragment : Fragment() {
    private lateinit var binding: GuideBinding
    private var position: Int = -1
    private var count: Int = 0
    /**
     * Stays true until the first onResume finishes, so page 0 can skip the focus events the first
     * time it appears.
     */
    private var firstResume: Boolean = true

    companion object {
        fun newInstance(position: Int, count: Int, data: GuideItem): GuideFragment {
            val args = Bundle()
            args.putInt("position", position)
            args.putInt("count", count)
            args.putParcelable("data", data)
            val fragment = GuideFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = GuideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if ((position == 0 && !firstResume) || position > 0) {
            binding.root.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            binding.root.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
        }
        firstResume = false
    }

    override fun onPause() {
        super.onPause()
        // Clears accessibility focus from a page as it stops being the current one.
        binding.root.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        position = if (arguments != null) arguments!!.getInt("position") else -1
        count = if (arguments != null) arguments!!.getInt("count") else 0
        // The typed getParcelable overload is used only above API 33. If the item is missing,
        // setup stops here and the image, headline and description stay unset.
        val data = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("data", GuideItem::class.java)
        } else {
            arguments?.getParcelable<GuideItem>("data")
        } ?: return
        binding.headImage.setImageResource(data.headImage)
        binding.headLine.setText(data.headline)
        binding.body.visibility = View.GONE
        view.contentDescription = StringBuilder().run {
            var swipeTap = ""
            // With count 6, position 0 gets only the next-page hint, position 5 gets only the
            // previous-page hint, and positions 1 to 4 get both; a default -1 also takes the first
            // branch.
            if (position <= 0) swipeTap =
                getString(R.string.guide_accessibility_swipe_next_page)
            else if (position >= count - 1) swipeTap =
                getString(R.string.guide_accessibility_swipe_previous_page)
            else swipeTap =
                getString(R.string.guide_accessibility_swipe_next_page) + ", " +
                        getString(R.string.guide_accessibility_swipe_previous_page)
            append(binding.headLine.text)
            append(", ")
            append(binding.body.text)
            append(", ")
            append(swipeTap)
            this
        }.toString()
    }
}
