/*
 * Horizontal LinearLayoutManager for the inner home row that reports it cannot scroll vertically.
 */
package hk.gov.alvilio.mobile.home.ui.adapters.list.horizontal

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class NonScrollingLinearLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
