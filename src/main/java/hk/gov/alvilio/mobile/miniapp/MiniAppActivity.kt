/*
 * Shows mini apps in a vertical list and opens one on tap, or opens a published preview from a
 * scanned code. onCreate registers the scan launcher, builds a ConcatAdapter of a MiniAppAdapter
 * followed by a HomeSpacingAdapter, and asks SuperApp for the list. The success callback later
 * finds the MiniAppAdapter inside that ConcatAdapter and hands it the data. A scanned URI opens a
 * preview only when both appId and publishId query parameters are present, and all opening goes
 * through MiniAppLauncher.
 */
package hk.gov.alvilio.mobile.miniapp

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.module.android.mini.app.api.MiniAppInfo
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions

import hk.gov.alvilio.mobile.base.BaseActivity
import app.databinding.MiniAppBinding
import hk.gov.alvilio.mobile.superapp.SuperApp

import app.miniapp.MiniAppLauncher

import app.miniapp.ui.MiniAppAdapter

import app.home.base.HomeSpacingAdapter
import decoration.SpacingDecoration

import app.util2.DimensionUtils
import app.util2.Logger
import app.util2.viewBinding

class MiniAppActivity : BaseActivity() {

    private val binding by viewBinding(MiniAppBinding::inflate)

    companion object {
        // Entry point for other screens; the intent carries no extras.
        fun start(context: Context) {
            context.startActivity(Intent(context, MiniAppActivity::class.java))
        }
    }

    override fun contentView(): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launcher is registered in onCreate, before the activity starts, as the Activity
        // Result API requires, and is passed into the click handler instead of being kept in a
        // field.
        val scanStartForResult = registerForActivityResult(ScanContract()) { result ->
            onScanResult(result)
        }
        val recyclerView = binding.miniList
        val adapter = ConcatAdapter()
        adapter.addAdapter(MiniAppAdapter().apply {
            setListener { view, position, item ->
                onAppClick(view, position, item)
            }
        })
        // ConcatAdapter shows its child adapters in the order they are added, so the spacing
        // adapter's items come after the app items.
        adapter.addAdapter(HomeSpacingAdapter())
        recyclerView.setAdapter(adapter)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.addItemDecoration(
            SpacingDecoration.Builder()
                .setSpacing(DimensionUtils.dpToPx(10f), 0).build()
        )
        binding.preview.setOnClickListener {
            onScanClick(scanStartForResult, it)
        }
        SuperApp.getMiniAppList(this, { list, anchor ->
            onAppListLoaded(list, anchor)
        }, {
            onLoadFailed(it)
        })
    }

    private fun onScanResult(result: ScanIntentResult) {
        try {
            // Missing contents or a missing parameter returns without doing anything; any
            // exception thrown while parsing or opening is only logged.
            val content = result.contents ?: return
            val appId = Uri.parse(content).getQueryParameter("appId") ?: return
            val publishId = Uri.parse(content).getQueryParameter("publishId") ?: return
            openPublishedMiniApp(appId, publishId)
        } catch (e: Exception) {
            Logger.errorObj(this, "scan to open mini app error", e)
        }
    }

    private fun onAppClick(view: View, position: Int, item: MiniAppInfo) {
        val appId = item.appId
        openMiniApp(appId)
    }

    private fun onScanClick(launcher: ActivityResultLauncher<ScanOptions>, view: View) {
        val options = ScanOptions()
        // The scan uses the given capture activity with the orientation unlocked and the beep
        // turned off.
        options.setCaptureActivity(AnyOrientationCaptureActivity::class.java)
        options.setOrientationLocked(false)
        options.setBeepEnabled(false)
        launcher.launch(options)
    }

    private fun onAppListLoaded(appInfoList: List<MiniAppInfo>?, anchor: String?) {
        Logger.infoObj(this, "appInfoList: ${appInfoList?.size}")
        // The cast relies on the ConcatAdapter set in onCreate; the first MiniAppAdapter found
        // gets the data, and a null list is passed as an empty one.
        val adapter = binding.miniList.adapter as ConcatAdapter
        val adapters = adapter.adapters
        for (childAdapter in adapters) {
            if (childAdapter is MiniAppAdapter) {
                childAdapter.setData(appInfoList ?: ArrayList())
                break
            }
        }
    }

    private fun onLoadFailed(errorCode: Int) {
        // A failure is only logged, and the list keeps whatever it already showed.
        Logger.infoObj(this, "errorCode: $errorCode")
    }

    private fun openMiniApp(appId: String) {
        MiniAppLauncher.openMiniApp(this, appId)
    }

    private fun openPublishedMiniApp(appId: String, publishId: String) {
        MiniAppLauncher.previewMiniApp(this, appId, publishId)
    }
}
