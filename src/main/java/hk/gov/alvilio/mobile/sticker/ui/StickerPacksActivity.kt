package hk.gov.alvilio.mobile.sticker.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ActivityStickerBinding
import app.util2.DimensionUtils
import app.util2.viewBinding
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.sticker.data.model.StickerData
import hk.gov.alvilio.mobile.sticker.data.model.StickerPack
import kotlinx.coroutines.launch
import viewmodel.StickerViewModel
import viewmodel.StickerViewModelFactory
import kotlin.math.max
import kotlin.math.min

class StickerPacksActivity : AddStickerActivity() {

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, StickerPacksActivity::class.java))
        }
    }

    private val viewModel by viewModels<StickerViewModel> {
        StickerViewModelFactory()
    }
    private val binding by viewBinding(ActivityStickerBinding::inflate)
    private var adapter: StickerPackAdapter? = null

    override fun contentView() = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize the RecyclerView.
        binding.list.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // Fires on every layout pass, so the column count follows width changes such as rotation
        // without extra wiring.
        binding.list.viewTreeObserver
            .addOnGlobalLayoutListener { updateGridSpacing() }

        // The first emission creates the adapter. Later emissions go through the differ so
        // unchanged rows keep their views.
        viewModel.stickerPacksData.observe(this, ::onStickerPacksChanged)

        // Reload the sticker packs whenever the activity is resumed.
        lifecycleScope.launch {
            // The block is cancelled on pause and restarted on each resume, so packs are reloaded
            // every time the screen comes back into view.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.loadStickerPacks()
            }
        }
    }

    private fun onStickerPacksChanged(data: StickerData) {
        val listAdapter = adapter
        if (listAdapter == null) {
            // Set up the adapter the first time it is needed.
            adapter = StickerPackAdapter(this, data.stickerPacks)
                .apply {
                    setOnItemClickListener(::onPackClicked)
                }
                .also {
                    binding.list.adapter = it
                }
        } else {
            listAdapter.submitPacks(data.stickerPacks)
        }
    }

    private fun onPackClicked(view: View, position: Int, item: StickerPack) {
        when (view.id) {
            // If the user selected a sticker pack, launch a detail activity.
            R.id.item_root -> StickerPackDetailActivity.start(this, item)

            // If the user pressed the '+' button, add the sticker pack.
            R.id.sticker_add -> addStickerPack(item)
        }
    }

    /**
     * Update the adapter to reflect the current grid layout.
     */
    private fun updateGridSpacing() {
        // Must match the 50dp sticker size the adapter gives each image, or the column count will
        // not fit the row.
        val size = DimensionUtils.dpToPx(50f)

        // Take the element width from the visible row.
        val layoutManager = binding.list.layoutManager as LinearLayoutManager
        val first = layoutManager.findFirstVisibleItemPosition()
        // With an empty list the position is NO_POSITION, no holder is found, and the spacing is
        // left unchanged.
        val holder = binding.list.findViewHolderForAdapterPosition(first)
            .let { it as? StickerPackAdapter.StickerPackViewHolder }

        // If there is an item to use as a sample to measure from,
        // go ahead and make the changes.
        if (holder != null) {
            val width = holder.binding.stickerRow.measuredWidth

            // Determine the column count and sticker item spacing.
            val cols = min(5, max(width / size, 1))
            // Columns are clamped to 1..5, and a single column gets no spacing to avoid dividing
            // by zero. Example: width 700px and size 100px gives min(5, 7) = 5 columns and (700 -
            // 500) / 4 = 50px spacing, using integer division.
            val spacing = if (cols > 1) (width - size * cols) / (cols - 1) else 0

            // Find the adapter and update the grid spacing.
            (binding.list.adapter as? StickerPackAdapter)
                ?.setGridSpacing(cols, spacing)
        }
    }
}
