/*
 * Lists sticker packs in a RecyclerView, keeping the items in an AsyncListDiffer so lists passed
 * to submitPacks are diffed and applied as item-level updates. StickerPackViewHolder binds each
 * row: name, publisher, animated mark, an add/added button and a row of up to columnCount sticker
 * thumbnails. Clicks on the add button and on the row root both resolve the holder's position and
 * reach the one listener with the clicked view, so the receiver tells them apart by view. A
 * payload bind refreshes only the added state, and setGridSpacing rebinds everything only when the
 * column count changes.
 */
package hk.gov.alvilio.mobile.sticker.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.databinding.StickerPacksBinding
import app.image.addTransformations
import app.image.loadWith
import app.util2.DimensionUtils
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.sticker.data.model.StickerPack
import sticker.localizedName
import sticker.localizedPublisher
import sticker.toContentUri

/**
 * [RecyclerView.Adapter] implementation for listing
 * [StickerPack]s in a simple [RecyclerView].
 */
class StickerPackAdapter(
    private val context: Context,
    data: Collection<StickerPack>,
) : RecyclerView.Adapter<StickerPackAdapter.StickerPackViewHolder>() {

    /**
     * The diff callback from StickerPack decides item identity and change payloads; currentList is
     * the only source of items for counting, binding and clicks.
     */
    private val differ: AsyncListDiffer<StickerPack> by lazy {
        AsyncListDiffer(this, StickerPack.diffCallback())
    }
    private var listener: ((View, Int, StickerPack) -> Unit)? = null
    private var columnCount = 1
    private var spacing = 0

    init {
        // toMutableList always builds a new list, so later changes to the caller's collection do
        // not reach the differ.
        differ.submitList(data.toMutableList())
    }

    private fun onItemClick(viewHolder: StickerPackViewHolder, view: View) {
        // bindingAdapterPosition is NO_POSITION while the holder is being removed or its position
        // is pending, so the click is dropped instead of indexing currentList with -1.
        val position = viewHolder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        listener?.invoke(view, position, differ.currentList[position])
    }

    private fun onRootClick(viewHolder: StickerPackViewHolder, view: View) {
        val position = viewHolder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        listener?.invoke(view, position, differ.currentList[position])
    }
    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: StickerPackViewHolder, position: Int) {
        val item = differ.currentList[position]
        holder.bind(item, columnCount, spacing)
    }

    override fun onBindViewHolder(
        holder: StickerPackViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            // With no payloads the base class falls through to the two-argument onBindViewHolder,
            // which does a full bind.
            super.onBindViewHolder(holder, position, payloads)
        } else {
            (payloads[0] as Bundle).let {
                // Only the first payload is read, as a Bundle carrying the whitelisted flag; text
                // and sticker thumbnails stay as last bound.
                holder.setWhitelisted(it.getBoolean(StickerPack.PAYLOAD_KEY_WHITELISTED))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerPackViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val binding = StickerPacksBinding.inflate(layoutInflater, parent, false)

        return StickerPackViewHolder(context, binding)
            .apply {
                // The add button listener is only stored here; setWhitelisted attaches it when the
                // pack is not yet added.
                setClickListener {
                    onItemClick(this, it)
                }
                binding.root.setOnClickListener {
                    onRootClick(this, it)
                }
            }
    }

    fun submitPacks(data: Collection<StickerPack>) {
        differ.submitList(data.toMutableList())
    }

    /**
     * Set a [listener] which is invoked when a user selects a sticker pack.
     */
    fun setOnItemClickListener(listener: (View, Int, StickerPack) -> Unit) {
        this.listener = listener
    }

    /**
     * A spacing change alone does not rebind, and margins are set only on newly created
     * thumbnails, so new spacing shows on a row only when it is rebuilt. Going from 3 to 4 columns
     * rebinds every row.
     */
    fun setGridSpacing(columnCount: Int, spacing: Int) {
        this.spacing = spacing
        if (this.columnCount != columnCount) {
            this.columnCount = columnCount
            notifyDataSetChanged()
        }
    }

    class StickerPackViewHolder(
        private val context: Context,
        val binding: StickerPacksBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: StickerPack, columnCount: Int, stickerSpacing: Int) {
            with(binding) {
                // Set the simple text elements.
                headline.text = item.localizedName
                animatedMark.visibility = if (item.animatedStickerPack) View.VISIBLE else View.GONE
                subHeadline.text = item.localizedPublisher

                // Set the appropriate state for the add button.
                setWhitelisted(item.whitelisted)

                // Sticker row. It is only rebuilt when the number of
                // elements changes; otherwise the existing views are reused.

                // First, figure out the correct number of elements.
                val count = item.stickers.size.coerceAtMost(columnCount)

                // Does the row need to be rebuilt?
                val rebuild = stickerRow.childCount != count

                // Ensure the appropriate number of elements.
                if (rebuild) {
                    // Example: a row with 5 thumbnails bound to a pack with 3 stickers
                    // (columnCount 5) gives count 3, so all views are removed and 3 new ones
                    // created; reused views keep their old margins.
                    stickerRow.removeAllViews()
                }

                // Now load the appropriate sticker.
                for (i in 0 until count) {
                    if (rebuild) {
                        AppCompatImageView(context).apply {
                            isFocusable = true
                            contentDescription = context.getString(R.string.sticker_item)
                            loadWith {
                                model = item.stickers[i].toContentUri(item.identifier)
                                addTransformations(
                                    WebpDrawableTransformation(CenterCrop()),
                                )
                            }
                            layoutParams = LinearLayout.LayoutParams(
                                DimensionUtils.dpToPx(50f),
                                DimensionUtils.dpToPx(50f)
                            ).apply {
                                // Every thumbnail, the last included, gets the spacing as its
                                // right margin.
                                setMargins(0, 0, stickerSpacing, 0)
                            }
                        }.also {
                            stickerRow.addView(it)
                        }
                    } else {
                        (stickerRow.getChildAt(i) as AppCompatImageView)
                            .loadWith {
                                // The cast holds because only AppCompatImageViews are added to
                                // stickerRow.
                                model = item.stickers[i].toContentUri(item.identifier)
                                addTransformations(
                                    WebpDrawableTransformation(CenterCrop()),
                                )
                            }
                    }
                }
            }
        }

        /**
         * When added, the button shows a check and loses its click listener, so tapping it does
         * nothing; otherwise it shows the add icon and the stored listener.
         */
        fun setWhitelisted(state: Boolean) {
            with(binding.stickerAdd) {
                if (state) {
                    setImageResource(R.drawable.ic_check)
                    contentDescription = this@StickerPackViewHolder.context.getString(R.string.sticker_added)
                    setOnClickListener(null)
                } else {
                    setImageResource(R.drawable.ic_add)
                    contentDescription = this@StickerPackViewHolder.context.getString(R.string.sticker_add)
                    setOnClickListener(this@StickerPackViewHolder.clickListener)
                }
            }
        }

        /**
         * Null until the adapter calls setClickListener in onCreateViewHolder, which happens
         * before any bind.
         */
        private var clickListener: View.OnClickListener? = null

        fun setClickListener(listener: View.OnClickListener) {
            clickListener = listener
        }
    }
}
