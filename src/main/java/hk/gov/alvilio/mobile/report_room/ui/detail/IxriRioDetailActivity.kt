/*
 * Shows one room's details from a parcelable passed in the launching intent: picture, localized
 * title and address, phone, fax and optional remarks, with copy-address and dial actions. start
 * stores the record under "info", and onCreate reads it back with the getter suited to the API
 * level before filling the views.
 */
package hk.gov.alvilio.mobile.report_room.ui.detail

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import app.layout.localizedAddress
import app.layout.localizedRemarks
import app.layout.imgUrlFinal
import app.layout.titleLocalised
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.base.BaseActivity
import app.databinding.IxriRioDetailBinding
import hk.gov.alvilio.mobile.layout.data.model.IxriRioLayoutInfo
import app.util2.IntentFactory
import app.util2.setClipText
import app.util2.viewBinding
import app.directlogin.AppSettings
import app.image.loadUrl

class IxriRioDetailActivity : BaseActivity() {
    private val binding by viewBinding(IxriRioDetailBinding::inflate)

    override fun contentView(): View {
        return binding.root
    }

    companion object Launcher {
        /**
         * The "info" key must match the one read in onCreate, or info arrives null and the fields
         * stay blank.
         */
        fun start(context: Context, info: IxriRioLayoutInfo) {
            val intent = Intent(context, IxriRioDetailActivity::class.java)
            intent.putExtra("info", info)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and later use the typed overload, while older releases use the deprecated untyped
        // one.
        val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("info", IxriRioLayoutInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<IxriRioLayoutInfo>("info")
        }

        binding.copy.setImageResource(
            if (AppSettings.isDarkTheme() == true) {
                R.drawable.ic_copy_dark
            } else {
                R.drawable.ic_copy
            }
        )
        // Registered before the null check, so copying still works without info and takes whatever
        // the address view holds.
        binding.copy.setOnClickListener {
            setClipText(binding.roomAddress.text)
            Toast.makeText(
                this,
                R.string.report_room_detail_copied,
                Toast.LENGTH_SHORT
            ).show()
        }

        // Without info, the views keep their layout defaults and the call button gets no listener.
        if (info == null) return

        binding.picture.loadUrl(info.imgUrlFinal)
        binding.roomTitle.text = info.titleLocalised
        binding.roomAddress.text = localizedAddress(info)
        binding.roomTel.text = info.tel
        binding.roomFax.text = info.fax

        // isEmpty is true for both null and "", so the remarks title and body hide together in
        // either case.
        if (TextUtils.isEmpty(localizedRemarks(info))) {
            binding.roomRemarksTitle.visibility = View.GONE
            binding.roomRemarks.visibility = View.GONE
        } else {
            binding.roomRemarksTitle.visibility = View.VISIBLE
            binding.roomRemarks.visibility = View.VISIBLE
            binding.roomRemarks.text = localizedRemarks(info)
        }

        binding.callButton.setOnClickListener {
            IntentFactory.dialNumber(this, info.tel)
        }
    }
}
