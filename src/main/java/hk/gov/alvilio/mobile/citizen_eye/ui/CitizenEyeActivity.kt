/*
 * Shows a vertical list built from a LayoutInfo carried in the launching intent: one top image
 * followed by the rows of its dataList. startWithData stores the LayoutInfo under the "data" extra
 * and onCreate reads it back under the same key, so both places must use the same key; start
 * launches with no extra at all. Tapping a row calls openItem, which hands that item to
 * DirectLoginRouter along with the activity's fragment manager and ReportManager::report.
 */
package hk.gov.alvilio.mobile.citizen_eye.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import decoration.SpacingDecoration
import app.directlogin.DirectLoginRouter
import app.layout.imageThumbnailUrlFinal
import app.report.ReportManager
import app.ui.adapter.LayoutInfoAdapter
import app.ui.adapter.SingleImageAdapter
import app.util2.DimensionUtils
import app.util2.viewBinding
import hk.gov.alvilio.mobile.base.BaseActivity
import app.databinding.CitizenEyeBinding
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo

class CitizenEyeActivity : BaseActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CitizenEyeActivity::class.java))
        }

        fun startWithData(context: Context, data: LayoutInfo) {
            val intent = Intent(context, CitizenEyeActivity::class.java)
            intent.putExtra("data", data)
            context.startActivity(intent)
        }

        /**
         * Routing needs supportFragmentManager as well as a Context, so the activity itself is
         * passed in.
         */
        private fun openItem(activity: CitizenEyeActivity, view: View, position: Int, item: LayoutInfo) {
            DirectLoginRouter.routeLayoutInfo(
                activity,
                activity.supportFragmentManager,
                item,
                ReportManager::report,
            )
        }
    }

    override fun contentView(): View = binding.root

    private val binding by viewBinding(CitizenEyeBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // data is nullable, so whenever it is null both topImage and list are null too, and both
        // adapters must accept a null argument.
        val data = getParcelableExtra("data", LayoutInfo::class.java)
        val topImage = data?.imageThumbnailUrlFinal
        val list = data?.dataList

        binding.list.run {
            layoutManager = LinearLayoutManager(this@CitizenEyeActivity, LinearLayoutManager.VERTICAL, false)
            // 10dp is converted to pixels for each setting, so the spacing looks the same on
            // screens of any density.
            addItemDecoration(SpacingDecoration.Builder().setHorizontal(DimensionUtils.dpToPx(10F), 0).setVertical(DimensionUtils.dpToPx(10F), DimensionUtils.dpToPx(10F)).build())
            // ConcatAdapter shows its child adapters in the order they are added, so the single
            // image row always sits above the LayoutInfo rows.
            adapter = ConcatAdapter().also { merge ->
                merge.addAdapter(SingleImageAdapter(this@CitizenEyeActivity, topImage))
                merge.addAdapter(LayoutInfoAdapter(this@CitizenEyeActivity, list).apply {
                    setListener { view, position, item -> openItem(this@CitizenEyeActivity, view, position, item) }
                })
            }
        }
    }
}
