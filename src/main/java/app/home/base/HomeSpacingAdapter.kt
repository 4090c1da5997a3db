package app.home.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LayoutSpaceBinding

/**
 * One empty row of a given height (px) kept at the end of a section list, so its last section is
 * not hidden under the bottom bar.
 */
class HomeSpacingAdapter : RecyclerView.Adapter<HomeSpacingAdapter.SpaceViewHolder>() {

    private var height = 0

    class SpaceViewHolder(val binding: LayoutSpaceBinding) : RecyclerView.ViewHolder(binding.root)

    fun setSpacing(height: Int) {
        if (this.height == height) return
        this.height = height
        notifyItemChanged(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpaceViewHolder =
        SpaceViewHolder(LayoutSpaceBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SpaceViewHolder, position: Int) {
        val root = holder.binding.root
        root.layoutParams = (root.layoutParams ?: RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0))
            .apply { this.height = this@HomeSpacingAdapter.height }
    }

    override fun getItemCount(): Int = 1
}
