/*
 * Downloads a file from a URL into a folder the user picks and reports the outcome to a
 * PluginCallback. Callers use start, which stores the callback in a companion field and opens the
 * activity with the URL as an extra. Once started, the activity opens the system folder picker.
 * The picker's result either reports a failure or passes the chosen tree to startDownload, which
 * fetches on the IO dispatcher, saves with saveToDocument and sends a JSON success or a failure
 * message. The activity then finishes without a transition animation.
 */
package hk.gov.alvilio.mobile.common.superapp.plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withStarted
import app.util2.fetchResponse
import app.util2.saveToDocument
import androidx.documentfile.provider.DocumentFile
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.superapp.plugin.PluginCallback
import hk.gov.alvilio.mobile.superapp.plugin.suspendInvokeFailure
import hk.gov.alvilio.mobile.superapp.plugin.suspendInvokeSuccess
import java.io.FileNotFoundException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.activity.result.contract.ActivityResultContracts
import org.json.JSONObject

class DownloadFilePluginActivity : AppCompatActivity() {

    companion object {
        /**
         * Static, so all instances share it; start overwrites it, and the picker result and the
         * download read it.
         */
        private var callback: PluginCallback? = null

        fun start(context: Context, url: String, callback: PluginCallback) {
            this.callback = callback

            val intent = Intent(context, DownloadFilePluginActivity::class.java)
            intent.putExtra("URL", url)

            context.startActivity(intent)
        }
    }
    /**
     * Lets the resume watcher skip the resume that happens while the picker is first being opened.
     */
    private var firstResume = true

    private var url: String? = null

    private var fileUri: Uri? = null
    /**
     * For a non-null tree uri, hands the stored url and a DocumentFile for that tree to
     * startDownload.
     */
    private val fileLauncher = registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
        fileUri = uri

        // A null uri means no file was chosen, so the failure callback is invoked.
        if (uri == null) {
            lifecycleScope.launch {
                callback?.suspendInvokeFailure("No folder selected")
                finish()
            }
            return@registerForActivityResult
        }

        val fileRef = DocumentFile.fromTreeUri(this, uri)

        startDownload(this, url ?: "", fileRef, callback)
    }

    private fun startDownload(context: Context, url: String, fileRef: DocumentFile?, callback: PluginCallback?) {
        lifecycleScope.launch {
            launch(Dispatchers.IO) {
                // A failed request reports to the callback and ends only this job; finish still
                // runs after the join.
                val resp = try {
                    fetchResponse(url)
                } catch (e: IOException) {
                    callback?.suspendInvokeFailure("$url download failed")
                    return@launch
                }

                var ret: String? = null

                resp.source().use { source ->
                    val filename = Uri.parse(url).lastPathSegment ?: url.substring(url.lastIndexOf("/") + 1)

                    // The name is the last path segment: ".../files/report.pdf" gives
                    // "report.pdf", and a url with no slash is used whole.
                    try {
                        // Each failure type from saving is reported with its own message and ends
                        // the job before the success message is built.
                        ret = saveToDocument(context, fileRef, filename, source)
                    } catch (e: IllegalArgumentException) {
                        callback?.suspendInvokeFailure("File($filename) unknown file mime type")
                        return@launch
                    } catch (e: FileNotFoundException) {
                        callback?.suspendInvokeFailure("File($filename) not found")
                        return@launch
                    } catch (e: IOException) {
                        callback?.suspendInvokeFailure("$url download failed")
                        return@launch
                    }
                }

                val msgToFlutter = JSONObject().apply {
                    put("msg", "download completed")
                    // Holds what saveToDocument returned, or an empty string when it returned
                    // null.
                    put("filepath", ret ?: "")
                }

                callback?.suspendInvokeSuccess(msgToFlutter)
            }.join()

            // Runs after the IO job has reported success or failure, so the activity closes only
            // once the callback has its answer.
            finish()
        }
    }

    override fun finish() {
        super.finish()
        // Zero for both animations closes the activity with no transition.
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_download_file_plugin)

        // A missing extra leaves an empty url, which the download then tries to fetch.
        url = intent.getStringExtra("URL") ?: ""

        lifecycleScope.launch {
            withStarted {
                // Cleared before the picker opens, so the later resume check sees only a uri set
                // by this picker's result.
                fileUri = null
                fileLauncher.launch(null)
            }

            // Coming back from the picker without a selection closes the activity
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                if (firstResume) {
                    firstResume = false
                    return@repeatOnLifecycle
                }

                // After returning from the picker, a still-null uri means no folder was chosen, so
                // the activity closes.
                if (fileUri == null) {
                    finish()
                }
            }

            repeatOnLifecycle(Lifecycle.State.DESTROYED) {
                callback = null
            }
        }
    }

}
