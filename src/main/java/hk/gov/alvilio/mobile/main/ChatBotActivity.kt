/*
 * Shows the chat bot screen. The layout is inflated through a view-binding delegate and handed to
 * BaseActivity through contentView. The toolbar is then styled with a back navigation icon linked
 * to this activity.
 */
package hk.gov.alvilio.mobile.main

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog.StyleBuilder
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.base.BaseActivity
import app.databinding.ChatBotBinding as ActivityChatBotBinding
import app.util2.viewBinding

class ChatBotActivity : BaseActivity() {

    private val binding by viewBinding(ActivityChatBotBinding::inflate)

    override fun contentView(): ConstraintLayout = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.toolbar.run {
            setStyle(this) {
                it.styleBackButton()
            }
        }
    }

    private fun StyleBuilder.styleBackButton() {
        attachActivity(this@ChatBotActivity)
        navIcon(R.drawable.ic_back)
    }
}
