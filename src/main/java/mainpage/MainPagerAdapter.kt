package mainpage

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.layout.ui.HotServicesFragment
import app.service.dialog.HomeFragment
import app.settings.ui.SettingFragment
import message.MessageFragment

/**
 * The main screen's four pages, in the order of the Destination types: Home, Message, e-Report
 * (the services page) and Setting.
 */
class MainPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = 4

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> HomeFragment()
        1 -> MessageFragment()
        2 -> HotServicesFragment()
        else -> SettingFragment()
    }
}
