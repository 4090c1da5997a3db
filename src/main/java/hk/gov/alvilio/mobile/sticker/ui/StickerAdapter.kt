/*
 * Shows one pack's stickers through an AsyncListDiffer that is given its list once, in the
 * constructor. Each cell loads its sticker from a content URI built from the sticker and the pack
 * identifier. The click handler, set once per holder, looks the tapped sticker up in the differ's
 * current list at tap time.
 */
package hk.gov.alvilio.mobile.sticker.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.databinding.StickerPackDetailBinding
import app.image.addTransformations
import app.image.loadWith
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import hk.gov.alvilio.mobile.sticker.data.model.Sticker
import sticker.toContentUri

/**
 * The stickers of one pack, as a grid on the pack's detail screen; a tap on one calls [listener].
 */
class StickerAdapter(
    private val context: Context,
    private val identifier: String,
    data: Collection<Sticker>,
) : RecyclerView.Adapter<StickerAdapter.StickerViewHolder>() {

    private val differ = AsyncListDiffer(this, Sticker.createDiffCallback())
    /**
     * Read at each tap, so it may be set or replaced after the cells exist; while it is null, taps
     * do nothing.
     */
    var listener: ((View, Int, Sticker) -> Unit)? = null

    init {
        // AsyncListDiffer takes a first list at once, without diffing, so getItemCount already
        // counts the stickers; toList turns any Collection into the List it needs.
        differ.submitList(data.toList())
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerViewHolder {
        val binding = StickerPackDetailBinding.inflate(LayoutInflater.from(context), parent, false)
        return StickerViewHolder(binding).apply {
            binding.root.setOnClickListener {
                // A holder that is being removed or not yet laid out has NO_POSITION (-1);
                // indexing currentList with it would throw.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                listener?.invoke(it, bindingAdapterPosition, differ.currentList[bindingAdapterPosition])
            }
        }
    }

    override fun onBindViewHolder(holder: StickerViewHolder, position: Int) {
        holder.binding.sticker.loadWith {
            model = differ.currentList[position].toContentUri(identifier)
            addTransformations(WebpDrawableTransformation(CenterCrop()))
        }
    }

    class StickerViewHolder(val binding: StickerPackDetailBinding) : RecyclerView.ViewHolder(binding.root)
}
