/*
 * Hosts two inner tabs in a nested pager and keeps their badges and the main screen's total in
 * step through two view models. The page-scoped HomeViewModel feeds both lists and their counts.
 * The activity-scoped MainViewModel drives this page from outside: its bottom padding is handed on
 * to the lists, and its messagePage picks the inner tab. Every count change is pushed back to it
 * as a new total.
 */
package message

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.announcement.ui.HomeViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.main.MainViewModel
import mainpage.MainViewModelFactory

/**
 * Page 1 of the main screen: announcements and the user's messages, one tab each. The two lists
 * share this page's HomeViewModel; their unread counts show on the tabs and, added up, on the
 * main screen's message tab.
 */
class MessageFragment : Fragment(R.layout.fragment_message) {
    private val homeViewModel: HomeViewModel by viewModels()
    /**
     * Activity-scoped, so the main screen and this page share one instance.
     */
    private val mainViewModel: MainViewModel by activityViewModels { MainViewModelFactory() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabLayout = view.requireViewById<TabLayout>(R.id.tab_layout)
        val pager = view.requireViewById<ViewPager2>(R.id.view_pager)
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2

            override fun createFragment(position: Int): Fragment =
                if (position == 0) {
                    message.announcement.MessageListFragment()
                } else {
                    message.list.MessageListFragment()
                }
        }
        TabLayoutMediator(tabLayout, pager) { tab, position ->
            tab.setText(if (position == 0) R.string.message_tab_anc else R.string.message_tab_mine)
        }.attach()

        mainViewModel.bottomPadding.observe(viewLifecycleOwner) { homeViewModel.setBottomPadding(it) }
        // Passing false jumps straight to the requested tab without animating, e.g. 1 shows the
        // user's own messages.
        mainViewModel.messagePage.observe(viewLifecycleOwner) { pager.setCurrentItem(it, false) }
        homeViewModel.unreadCount.observe(viewLifecycleOwner) { showUnread(tabLayout, 0, it) }
        homeViewModel.pendingCountLive.observe(viewLifecycleOwner) { showUnread(tabLayout, 1, it) }
    }

    private fun showUnread(tabLayout: TabLayout, position: Int, count: Int) {
        // The badge is only shown or hidden, with no number. The total is recomputed from both
        // counts whichever tab changed, e.g. 3 unread announcements and 2 pending messages give 3
        // + 2 = 5.
        tabLayout.getTabAt(position)?.orCreateBadge?.isVisible = count > 0
        mainViewModel.updateUnreadCount(
            (homeViewModel.unreadCount.value ?: 0) + homeViewModel.pendingCount
        )
    }
}
