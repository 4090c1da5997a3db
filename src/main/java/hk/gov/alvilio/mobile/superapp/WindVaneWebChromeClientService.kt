/*
 * Answers WebView file-chooser requests in two calls: onShowFileChooser stores the page's
 * callback, and getFileData later passes it the picked URIs. getFileData delivers nothing unless
 * onShowFileChooser ran first, and each answer clears the callback so it is used once.
 */
package hk.gov.alvilio.mobile.superapp

import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.alibaba.module.android.mini.app.api.windvane.IWindVaneWebChromeClientService

/**
 * Required for file upload in WindVane H5 mini-app
 */
class WindVaneWebChromeClientService : IWindVaneWebChromeClientService {

    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null

    override fun getFileData(intent: Intent?) {
        try {
            intent?.run {
                // A single URI in data wins over clipData; the early return still runs finally.
                data?.run {
                    mFilePathCallback?.onReceiveValue(arrayOf(this))
                    return  // Stop further
                }

                clipData?.run {
                    // For multiple picks, each clip item gives one URI, so three items give an
                    // array of three.
                    mFilePathCallback?.onReceiveValue(Array(itemCount) { index ->
                        getItemAt(index).uri
                    })
                    return
                }
            }

            // With no intent or no URIs, an empty array still answers the request.
            mFilePathCallback?.onReceiveValue(emptyArray())
        } catch (e: Exception) {
            mFilePathCallback?.onReceiveValue(emptyArray())
        } finally {
            mFilePathCallback = null
        }
    }

    override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        mFilePathCallback = filePathCallback
        // Returning true tells WebView this chooser request is handled here.
        return true
    }
}
