/*
 * Shows one promotion from a LayoutInfo as a full-screen dialog that closes after a five-step
 * countdown or on the close button. newInstance stores the info under "info", and onViewCreated
 * reads it back to show the localized image and title. onStart makes the window full-size and
 * clears its background. The PeriodicEmitter timer shows each tick in countDownText and dismisses
 * the dialog when it completes.
 */
package promotion

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.databinding.FragmentPromotionBinding
import app.dialog.DismissAwareDialog
import app.image.loadUrl
import app.layout.localizedImageUrl
import app.layout.localizedTitle
import app.util2.PeriodicEmitter
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo

class PromotionFragment : DismissAwareDialog() {

  companion object {
    fun newInstance(promotion: LayoutInfo): PromotionFragment {
      return PromotionFragment().apply {
        arguments = bundleOf("info" to promotion)
      }
    }
  }

  /**
   * Set in onCreateView; ticks only start from onResume, after the view exists, so updateCountText
   * can use it.
   */
  private lateinit var binding: FragmentPromotionBinding

  /**
   * Null until the first onResume; kept across onPause so the same countdown resumes.
   */
  private var timer: PeriodicEmitter? = null

  private fun updateCountText(n: Int) {
    binding.countDownText.text = n.toString()
  }

  private fun dismissOnTimeout() {
    dismiss()
  }

  private fun onCloseClick(v: View) {
    // Stops the countdown first, so no later tick or completion runs against the dismissed dialog.
    timer?.cancel()
    dismiss()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = FragmentPromotionBinding.inflate(inflater, container, false)
    return binding.root
  }

  /**
   * Only paused, not cleared, so onResume continues this same countdown instead of restarting at
   * 5.
   */
  override fun onPause() {
    super.onPause()
    timer?.pause()
  }

  override fun onResume() {
    super.onResume()
    // Resume the existing countdown, or start a new 5-step one
    timer = timer?.resume() ?: PeriodicEmitter(lifecycleScope, 5, 1)
      .setOnTick(::updateCountText)
      .setOnComplete(::dismissOnTimeout)
      .start()
  }

  override fun onStart() {
    super.onStart()
    val dialog = dialog
    if (dialog != null) {
      dialog.window?.setBackgroundDrawable(null)
      dialog.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // From API 33 the typed getParcelable is used; older releases use the untyped one.
    val info = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      arguments?.getParcelable(
        "info",
        LayoutInfo::class.java
      )
    } else {
      @Suppress("DEPRECATION")
      arguments?.getParcelable("info")
    }) ?: return
    binding.image.loadUrl(info.localizedImageUrl())
    binding.image.contentDescription = info.localizedTitle()
    binding.closeButton.setOnClickListener(::onCloseClick)
  }

}
