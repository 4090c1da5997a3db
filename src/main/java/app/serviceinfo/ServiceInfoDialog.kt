/*
 * Shows one service's image, title and details in a fixed-size dialog, with an open action and a
 * bookmark toggle. The companion's show builds the fragment with the LayoutInfo and page name
 * stored in its arguments. onCreateDialog inflates the layout and registers a show listener, and
 * only once the dialog is shown are those arguments read and handed to bindView. bindView wires
 * the views to the bookmark view model, observing its bookmarked, loading and message values with
 * the shown dialog as lifecycle owner, and then requests the bookmark state for the service id.
 */
package app.serviceinfo

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import app.category.ServiceBookmarkViewModel
import app.category.ServiceBookmarkViewModelFactory
import app.dialog.DismissAwareDialog
import app.directlogin.AnnouncementIcons
import app.directlogin.DirectLoginRouter
import app.foreground.AppContext
import app.image.loadWith
import app.layout.localizedDetails
import app.layout.localizedTitle
import app.layout.resolveImageUrl
import app.report.ReportManager
import app.util2.ScreenSize
import app.util2.dp
import app.util2.expandTouchArea
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo

class ServiceInfoDialog : DismissAwareDialog() {

    private val viewModel: ServiceBookmarkViewModel by viewModels {
        ServiceBookmarkViewModelFactory()
    }

    /**
     * On a tablet the width is the smaller of 640dp and 60% of the screen: on a 1000-pixel-wide
     * screen that is 600 pixels whenever 640f.dp is larger. On a phone it is the screen width
     * minus a 16dp margin on each side.
     */
    private val dialogWidth: Int = if (AppContext.isTablet()) {
        minOf(640f.dp, (ScreenSize.screenWidth * 0.6).toInt())
    } else {
        ScreenSize.screenWidth - 16f.dp * 2
    }

    /**
     * Both sizes are read from ScreenSize once, when the fragment instance is constructed, and
     * onStart reapplies them on every start.
     */
    private val dialogHeight: Int = (ScreenSize.screenHeight * 0.6).toInt()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = MaterialAlertDialogBuilder(requireContext()).setView(R.layout.dialog_service_info).create()
        // Binding waits for the show listener so that findViewById runs against the layout the
        // dialog has already inflated.
        dialog.setOnShowListener { di -> onDialogShow(dialog, di) }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            dialog.window?.apply {
                setLayout(dialogWidth, dialogHeight)
                // Clearing the window background leaves the dialog's look to the inflated layout.
                setBackgroundDrawable(null)
            }
        }
    }

    // The views are bound on the fragment's current dialog; the shown dialog serves as lifecycle owner.
    private fun onDialogShow(componentDialog: AlertDialog, di: DialogInterface) {
        // Without an info argument nothing is bound. A missing page falls back to an empty string,
        // which never matches the bookmarks page.
        val info = arguments?.getParcelable<LayoutInfo>(EXTRA_INFO) ?: return
        val page = arguments?.getString(EXTRA_PAGE) ?: ""
        dialog?.let { bindView(it, componentDialog, info, page) }
    }

    fun bindView(dialog: Dialog, owner: LifecycleOwner, info: LayoutInfo, page: String) {
        dialog.findViewById<ImageView?>(R.id.icon)?.apply {
            loadWith {
                model = info.resolveImageUrl()
                placeholder = AnnouncementIcons.defaultIcon()
            }
        }
        // The title and bookmark views are looked up as non-null, so the layout must contain them;
        // the icon, open and detail views are skipped when absent.
        dialog.findViewById<TextView>(R.id.title).text = getString(R.string.services_info_title, info.localizedTitle())

        dialog.findViewById<TextView?>(R.id.open)?.apply {
            setOnClickListener {
                // The child fragment manager is passed so that any fragment the router shows is
                // owned by this dialog.
                DirectLoginRouter.routeLayoutInfo(
                    context = requireContext(),
                    fragmentManager = childFragmentManager,
                    info = info,
                    reportAction = ReportManager::report
                )
            }
        }

        dialog.findViewById<TextView?>(R.id.detail)?.let { tv ->
            tv.text = info.localizedDetails()
        }

        // This flag is captured by both the click listener and the observer. It separates a user's
        // toggle from the state reported by loadBookmarkStatus, so opening an unbookmarked service
        // never closes the dialog.
        var bookmarkClicked = false
        dialog.findViewById<ImageView>(R.id.bookmark).apply {
            expandTouchArea(8f.dp, 8f.dp)
            setOnClickListener {
                bookmarkClicked = true
                viewModel.toggleBookmark(info) {
                    DirectLoginRouter.startLogin(context)
                }
            }
            viewModel.bookmarked.observe(owner) {
                isSelected = it
                contentDescription = requireContext().getString(
                    if (it) R.string.services_info_remove_bookmark else R.string.services_info_add_bookmark
                )
                // For example, on page_bookmarks a tap that turns bookmarked false closes the
                // dialog. Adding a bookmark, or removing one on any other page, leaves it open.
                if (page == "page_bookmarks" && bookmarkClicked && !it) {
                    dialog.dismiss()
                }
            }
            viewModel.loading.observe(owner) {
                // Taps are ignored while a request is loading, so toggles cannot overlap.
                isClickable = !it
            }
            viewModel.message.observe(owner) {
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            }
        }

        // This runs after all observers are attached, so its result reaches them.
        viewModel.loadBookmarkStatus(info.serviceId)
    }

    companion object {

        fun newInstance(
            info: LayoutInfo,
            page: String
        ) = ServiceInfoDialog().apply {
            arguments = Bundle().apply {
                putParcelable(EXTRA_INFO, info)
                putString(EXTRA_PAGE, page)
            }
        }

        fun show(fragmentManager: FragmentManager, info: LayoutInfo, page: String = "") {
            val dialog = newInstance(info, page)
            // The fixed tag names the fragment in the given manager.
            dialog.show(fragmentManager, "ServiceInfoDialog")
        }

        private const val EXTRA_INFO = "info"
        private const val EXTRA_PAGE = "page"
    }
}
