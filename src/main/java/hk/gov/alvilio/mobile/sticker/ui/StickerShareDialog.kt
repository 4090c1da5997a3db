/*
 * Shows a sticker image in a Material bottom sheet and lets the user copy it to the clipboard or
 * share it. The Uri travels as a fragment argument: newInstance stores it under "uri", and
 * onCreateDialog reads it back and passes it to ShareSheetDialog, which loads the image and wires
 * both buttons. The launcher is a field because registerForActivityResult must run before the
 * fragment is started.
 */
package hk.gov.alvilio.mobile.sticker.ui

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.databinding.StickerPreviewBinding
import app.dialog.BaseBottomSheetDialog
import hk.gov.alvilio.mobile.R
import app.image.loadUrl
import share.ShareImageContract
import app.util2.AccessibilityUtils
import app.util2.ScreenSize
import app.util2.setClipUri
import com.google.android.material.R as MaterialR

/**
 * Share Dialog for sharing a sticker
 */
class StickerShareDialog : BaseBottomSheetDialog() {

    /** Share image launcher; its result is not used */
    private val shareLauncher = registerForActivityResult(ShareImageContract()) {}

    override fun onCreateDialog(savedInstanceState: Bundle?) = ShareSheetDialog(
        activity = requireActivity(),
        shareImageLauncher = shareLauncher,
        uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The typed getParcelable overload exists only from API 33; older releases take the
            // deprecated untyped call below.
            arguments?.getParcelable("uri", Uri::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("uri")
        },
    ).apply {
        setOnShowListener {
            // If the Material sheet container is not found, the sheet keeps its default state.
            val sheet = dialog?.findViewById<FrameLayout>(MaterialR.id.design_bottom_sheet) ?: return@setOnShowListener
            BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /** Share Sheet Dialog for sharing a sticker */
    class ShareSheetDialog(
        activity: FragmentActivity,
        shareImageLauncher: ActivityResultLauncher<Pair<CharSequence?, Uri?>>,
        uri: Uri?,
    ) : BottomSheetDialog(activity) {

        /** View binding of this dialog */
        private val binding = StickerPreviewBinding.inflate(LayoutInflater.from(context), null, false)

        init {
            // Peek height equals the screen height, so even a collapsed sheet shows the whole
            // preview.
            behavior.peekHeight = ScreenSize.screenHeight
            setContentView(binding.root)
            // With no Uri the preview stays empty, but both buttons still act, passing null.
            if (uri != null) {
                binding.sticker.loadUrl(uri)
            }

            /* Listeners */
            with(binding.copy) {
                // Dismisses first, then copies the Uri and confirms with a toast.
                val listener = View.OnClickListener {
                    dismiss()
                    setClipUri(uri)
                    Toast.makeText(context, R.string.app_copied, Toast.LENGTH_SHORT).show()
                }
                setOnClickListener(listener)
                AccessibilityUtils.markAsButton(this)
            }
            with(binding.share) {
                setOnClickListener {
                    dismiss()
                    // Sends the share button's own label as the text, paired with the Uri.
                    shareImageLauncher.launch(text to uri)
                }
                AccessibilityUtils.markAsButton(this)
            }
        }
    }

    /** Factory method of this dialog */
    companion object {
        fun newInstance(uri: Uri) = StickerShareDialog().apply {
            arguments = Bundle().apply {
                putParcelable("uri", uri)
            }
        }
    }
}
