/*
 * Supplies a ViewPager2 with guide pages: a fixed list of six image-and-headline items, each
 * turned into a GuideFragment that also gets its index and the total page count.
 */
package app.guide

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.guide.GuideItem

class GuideAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    val items: Array<GuideItem> = arrayOf(
        GuideItem(R.drawable.highlight_01, R.string.guide_headline_1),
        GuideItem(R.drawable.highlight_02, R.string.guide_headline_2),
        GuideItem(R.drawable.highlight_03, R.string.guide_headline_3),
        GuideItem(R.drawable.highlight_04, R.string.guide_headline_4),
        GuideItem(R.drawable.highlight_05, R.string.guide_headline_5),
        GuideItem(R.drawable.highlight_06, R.string.guide_headline_6),
    )
    val count = items.size

    override fun getItemCount(): Int = count

    override fun createFragment(position: Int): Fragment {
        // The page uses the count to tell whether it is first, last or in between when it picks
        // its accessibility swipe hint.
        return GuideFragment.newInstance(position, count, items[position])
    }
}
