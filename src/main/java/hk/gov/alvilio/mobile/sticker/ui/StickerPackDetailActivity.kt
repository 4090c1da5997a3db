/*
 * Shows one sticker pack passed in the "sticker_pack" extra: its name in the toolbar, its
 * publisher as the headline, and its stickers in a four-column grid. Tapping a sticker opens a
 * share dialog for that sticker's file URI. The add button hands the pack to the inherited
 * addStickerPack. The share button sends the URIs of all stickers together with the button's text.
 * Two lifecycle coroutines update the screen: one adds the pack size to the headline, and one
 * hides the add button whenever the pack is already enabled.
 */
package hk.gov.alvilio.mobile.sticker.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.Formatter
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.util2.DimensionUtils
import app.util2.viewBinding
import hk.gov.alvilio.mobile.R
import app.databinding.ActivityStickerPackDetailBinding
import hk.gov.alvilio.mobile.sticker.data.model.Sticker
import hk.gov.alvilio.mobile.sticker.data.model.StickerPack
import hk.gov.alvilio.mobile.sticker.whatsapp.PackSizeCalculator
import hk.gov.alvilio.mobile.sticker.whatsapp.ShareContract
import hk.gov.alvilio.mobile.sticker.whatsapp.WhatsAppStickers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sticker.localizedName
import sticker.localizedPublisher
import sticker.toFileUri
import hk.gov.alvilio.mobile.sticker.ui.StickerAdapter
import decoration.SpacingDecoration

class StickerPackDetailActivity : AddStickerActivity() {

    private val viewBindingDelegate by viewBinding(ActivityStickerPackDetailBinding::inflate)
    private inline val binding get() = viewBindingDelegate

    companion object {
        /**
         * Stores the pack under the same key that onCreate reads back, so the two must stay in
         * step.
         */
        fun start(context: Context, pack: StickerPack) {
            val intent = Intent(context, StickerPackDetailActivity::class.java)
            intent.putExtra("sticker_pack", pack)
            context.startActivity(intent)
        }
    }

    override fun contentView(): View = binding.root

    /**
     * Created at construction like the add launcher; the share result is ignored.
     */
    private val shareLauncher = registerForActivityResult(ShareContract()) { onShareResult(it) }

    private fun onShareResult(result: Unit) {
        // The share result is not used.
    }

    /**
     * Builds the sticker's file URI from the pack identifier and shows it in a dialog tagged
     * "StickerPreview".
     */
    private fun showStickerPreview(
        identifier: String, view: View, position: Int,
        sticker: Sticker
    ) {
        StickerShareDialog.newInstance(sticker.toFileUri(identifier))
            .show(supportFragmentManager, "StickerPreview")
    }

    /**
     * A null pack makes the click do nothing.
     */
    private fun onAddButtonClick(pack: StickerPack?, view: View) {
        pack?.let { addStickerPack(it) }
    }

    private fun onShareButtonClick(pack: StickerPack?, identifier: String, view: View) {
        // Nothing is launched if the pack or its sticker list is null. For example, three stickers
        // become three URIs, copied into an ArrayList and paired with the share button's text as
        // the launcher input.
        pack?.stickers?.map { sticker ->
            sticker.toFileUri(identifier)
        }?.let {
            shareLauncher.launch(binding.share.text to ArrayList(it))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra leaves pack null, so the title is null, the publisher falls back to an
        // empty value and the grid is empty.
        val pack = getParcelableExtra("sticker_pack", StickerPack::class.java)
        val identifier = pack?.identifier.orEmpty()
        val name = pack?.localizedName
        val publisher = pack?.localizedPublisher.orEmpty()

        binding.toolbar.title = name
        binding.headline.text = publisher
        binding.list.layoutManager = GridLayoutManager(this, 4)
        // Adds 16dp spacing between cells and 16dp around the outer edge of the grid.
        binding.list.addItemDecoration(
            SpacingDecoration.Builder()
                .setInsets(DimensionUtils.dpToPx(16f), DimensionUtils.dpToPx(16f))
                .setOuterInsets(DimensionUtils.dpToPx(16f), DimensionUtils.dpToPx(16f))
                .build()
        )
        binding.list.adapter = StickerAdapter(
            this, identifier, pack?.stickers ?: emptyList()
        ).apply {
            // A tap reports the tapped sticker, which opens its preview dialog.
            listener = { view: View, position: Int, item: Sticker ->
                showStickerPreview(identifier, view, position, item)
            }
        }

        binding.addSticker.setOnClickListener {
            onAddButtonClick(pack, it)
        }
        binding.share.setOnClickListener {
            onShareButtonClick(pack, identifier, it)
        }

        // The block runs while the activity is at least CREATED, so the size is computed once per
        // activity instance.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                val packSize = PackSizeCalculator.calculateSize(pack)
                // With a size of zero or less, the headline keeps showing the publisher alone.
                if (packSize > 0) {
                    binding.headline.text = getString(
                        R.string.sticker_detail_headline,
                        publisher, Formatter.formatShortFileSize(this@StickerPackDetailActivity, packSize.toLong())
                    )
                }
            }
        }
        lifecycleScope.launch {
            // The block restarts on every resume, so the visibility is checked again after the
            // user returns from WhatsApp.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // isPackEnabled runs on the IO dispatcher, and the result comes back to the main
                // thread. A true result hides the add button.
                binding.addSticker.isVisible = !withContext(Dispatchers.IO) {
                    WhatsAppStickers.isPackEnabled(identifier)
                }
            }
        }
    }
}
