/*
 * Adapter with a single row that shows a header image loaded from an optional URL, with a drawable
 * placeholder set on the load request.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CitizenEyeHeaderBinding
import app.image.loadWith
import hk.gov.alvilio.mobile.R

internal class SingleImageAdapter(
    private val context: Context,
    private val url: String?
) : RecyclerView.Adapter<SingleImageAdapter.SingleImageViewHolder>() {

    class SingleImageViewHolder(private val binding: CitizenEyeHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindUrl(url: String) {
            binding.icon.loadWith {
                model = url
                placeholder = R.drawable.ic_citizen_eye
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleImageViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val binding = CitizenEyeHeaderBinding.inflate(layoutInflater, parent, false)
        return SingleImageViewHolder(binding)
    }

    /**
     * The count stays at one even when url is null or empty, so the header row is always laid out.
     */
    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: SingleImageViewHolder, position: Int) {
        // A null or empty url skips binding entirely, so no load request is made for the icon.
        url?.takeIf { it.isNotEmpty() }?.let(holder::bindUrl)
    }
}
