/*
 * Shows one tappable card from a single LayoutInfo, which updateLayoutInfo sets or replaces.
 * Binding loads the item's imgUrlLocalised into the image, falls back to a bundled drawable for
 * the app language when that string is empty, and uses the title as the content description. A tap
 * opens CitizenEyeActivity and passes the current LayoutInfo when one is set.
 */
package app.home.cards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LayoutCitizenEyeBinding
import app.directlogin.AppSettings
import app.image.ImageRequest
import app.image.loadWith
import app.layout.imgUrlLocalised
import app.layout.title
import app.util2.getResourceUri
import app.util2.AccessibilityUtils.markAsButton
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.citizen_eye.ui.CitizenEyeActivity
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import java.util.Locale

class CitizenEyeAdapter(
    private val context: Context
) : RecyclerView.Adapter<CitizenEyeAdapter.CitizenEyeViewHolder>() {

    /**
     * Null until updateLayoutInfo is first called; openCitizenEye and onBindViewHolder read it
     * when they run.
     */
    private var layoutInfo: LayoutInfo? = null

    private fun openCitizenEye(view: View) {
        val info = layoutInfo
        if (info != null) {
            CitizenEyeActivity.startWithData(context, info)
        } else {
            CitizenEyeActivity.start(context)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CitizenEyeViewHolder {
        val binding =
            LayoutCitizenEyeBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        val vh = CitizenEyeViewHolder(
            context,
            binding
        )
        // Set once per holder, but openCitizenEye reads layoutInfo at click time, so taps use the
        // latest data without a rebind.
        vh.itemView.setOnClickListener { view -> openCitizenEye(view) }

        return vh
    }

    override fun onBindViewHolder(
        holder: CitizenEyeViewHolder,
        position: Int
    ) {
        // getItemCount returns 1 even before any data arrives, so with a null layoutInfo the row
        // still shows its inflated views unbound.
        layoutInfo?.let { holder.bind(it) }
    }


    fun updateLayoutInfo(data: LayoutInfo) {
        // Equal data skips the full refresh, so repeated pushes of the same content do not rebind
        // the card.
        if (data == layoutInfo) return
        layoutInfo = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return 1
    }

    class CitizenEyeViewHolder(
        private val context: Context,
        private val binding: LayoutCitizenEyeBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: LayoutInfo) {
            val url = item.imgUrlLocalised

            binding.image.loadWith {
                loadImage(
                    url,
                    this@CitizenEyeViewHolder,
                    this
                )
            }
            binding.image.markAsButton()
            binding.image.contentDescription = item.title
        }

        // Falls back to the bundled banner matching the app language
        fun getPlaceholderUrl(): String {
            // Matching uses Locale equality, so only locales equal to these two constants get a
            // Chinese banner; every other locale gets the English one.
            val drawableId = when (AppSettings.language.locale) {
                Locale.SIMPLIFIED_CHINESE -> R.drawable.bg_citizen_eye_zh_cn
                Locale.TRADITIONAL_CHINESE -> R.drawable.bg_citizen_eye_zh_hk
                else -> R.drawable.bg_citizen_eye_en_hk
            }
            return context.getResourceUri(drawableId).toString()
        }

        companion object {
            private fun loadImage(
                url: String,
                holder: CitizenEyeViewHolder,
                request: ImageRequest
            ) {
                // An empty url loads the placeholder's resource URI instead; any other string is
                // passed to the request unchanged.
                request.model = if (url.isEmpty()) holder.getPlaceholderUrl() else url
            }
        }
    }
}
