package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

/**
 * Item decoration giving a list an outer edge and a spacing between neighbouring items, per axis,
 * in px. Works for linear lists and grids of either orientation; a gap between two items is
 * `spacing` in total, half on each side.
 */
class SpacingDecoration private constructor(
    private val horizontalEdge: Int,
    private val horizontalSpacing: Int,
    private val verticalEdge: Int,
    private val verticalSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = max(state.itemCount, position + 1)
        val layoutManager = parent.layoutManager
        val spanCount = (layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val vertical = (layoutManager as? LinearLayoutManager)?.orientation != RecyclerView.HORIZONTAL
        // Index along the scrolling axis (line) and across it (cell), and how many of each there are
        val line = position / spanCount
        val cell = position % spanCount
        val lines = (count + spanCount - 1) / spanCount
        val cells = if (lines > 1) spanCount else count - line * spanCount
        val (column, columns, row, rows) =
            if (vertical) listOf(cell, cells, line, lines) else listOf(line, lines, cell, cells)
        outRect.left = if (column == 0) horizontalEdge else horizontalSpacing / 2
        outRect.right = if (column == columns - 1) horizontalEdge else horizontalSpacing - horizontalSpacing / 2
        outRect.top = if (row == 0) verticalEdge else verticalSpacing / 2
        outRect.bottom = if (row == rows - 1) verticalEdge else verticalSpacing - verticalSpacing / 2
    }

    class Builder {
        private var horizontalEdge = 0
        private var horizontalSpacing = 0
        private var verticalEdge = 0
        private var verticalSpacing = 0

        /** Edge and spacing along the horizontal axis. */
        fun horizontal(edge: Int, spacing: Int) = apply {
            horizontalEdge = edge
            horizontalSpacing = spacing
        }

        /** Edge and spacing along the vertical axis. */
        fun vertical(edge: Int, spacing: Int) = apply {
            verticalEdge = edge
            verticalSpacing = spacing
        }

        fun setHorizontal(edge: Int, spacing: Int) = horizontal(edge, spacing)

        fun setVertical(edge: Int, spacing: Int) = vertical(edge, spacing)

        /** Spacing between neighbouring items, horizontally and vertically. */
        fun setSpacing(horizontal: Int, vertical: Int) = apply {
            horizontalSpacing = horizontal
            verticalSpacing = vertical
        }

        fun itemSpacing(horizontal: Int, vertical: Int) = setSpacing(horizontal, vertical)

        fun setOffset(horizontal: Int, vertical: Int) = setSpacing(horizontal, vertical)

        fun setInsets(horizontal: Int, vertical: Int) = setSpacing(horizontal, vertical)

        /** Outer edge of the list, horizontally and vertically. */
        fun setPadding(horizontal: Int, vertical: Int) = apply {
            horizontalEdge = horizontal
            verticalEdge = vertical
        }

        fun edgeSpacing(horizontal: Int, vertical: Int) = setPadding(horizontal, vertical)

        fun setOuterInsets(horizontal: Int, vertical: Int) = setPadding(horizontal, vertical)

        fun build() = SpacingDecoration(horizontalEdge, horizontalSpacing, verticalEdge, verticalSpacing)
    }
}
