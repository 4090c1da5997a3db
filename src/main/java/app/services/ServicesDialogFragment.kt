/*
 * Presents a bottom sheet that lists services from the main view model and opens fully expanded
 * when shown. The fragment only builds the dialog and expands its sheet. The nested dialog
 * observes the service list and builds a fresh adapter on every emission, with one fixed row
 * before the entries and one after. Tapping the first row asks the view model for the "All"
 * grouping and closes the sheet, while the other rows open their item or a sticker screen and
 * leave it open.
 */
package app.services

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.MoreDialogBinding
import app.dialog.BaseBottomSheetDialog
import app.directlogin.DirectLoginRouter
import app.layout.localizedTitle
import app.layout.resolveImageUrl
import app.util2.ScreenSize
import app.util2.getResourceUri
import mainpage.MainViewModelFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import hk.gov.alvilio.mobile.main.MainViewModel
import hk.gov.alvilio.mobile.sticker.ui.StickerPacksActivity

class ServicesDialogFragment : BaseBottomSheetDialog() {

    /**
     * Scoped to the host activity, so this sheet uses the same view model instance as the activity
     * and its other activity-scoped fragments.
     */
    private val viewModel: MainViewModel by activityViewModels {
        MainViewModelFactory()
    }

    companion object {
        fun newInstance(): ServicesDialogFragment {
            return ServicesDialogFragment()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return ServicesDialog(requireActivity(), viewModel).apply {
            // Expanding on each show makes the sheet open at full height rather than stopping at
            // the peek height set in the dialog.
            setOnShowListener { expandBottomSheet(it) }
        }
    }

    private fun expandBottomSheet(dialogInterface: DialogInterface) {
        // The passed interface is unused; the sheet is looked up through the fragment's dialog,
        // and if it is not found nothing changes.
        val layout = dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        layout?.also {
            val behavior = BottomSheetBehavior.from(it)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    class ServicesDialog(activity: FragmentActivity, viewModel: MainViewModel) : BottomSheetDialog(activity) {

        private val binding: MoreDialogBinding = MoreDialogBinding.inflate(LayoutInflater.from(context), null, false)

        init {
            // The collapsed height follows the screen width, so the collapsed sheet is about as
            // tall as the screen is wide.
            behavior.peekHeight = ScreenSize.screenWidth
            setContentView(binding.root)
            binding.list.also {
                it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
                it.addItemDecoration(
                    DividerItemDecoration(it.context, DividerItemDecoration.VERTICAL).apply {
                        setDrawable(ContextCompat.getDrawable(it.context, R.drawable.divider_tertiary)!!)
                    }
                )
            }

            // The dialog is the lifecycle owner here, so updates arrive only while it is active,
            // and each new list replaces the adapter outright.
            viewModel.servicesLiveData.observe(this) {
                populateServices(activity, viewModel, it)
            }
        }

        private fun populateServices(activity: FragmentActivity, viewModel: MainViewModel, list: List<LayoutInfo>) {
            // Rows keep the order of the view model list, and then one fixed row goes in front and
            // one at the end. For example, three layout items give five rows: other services at 0,
            // the items at 1 to 3, and stickers at 4.
            val services =
                list.map { item -> ServiceItem(item.resolveImageUrl(), item.localizedTitle) { onServiceClick(item) } }.toMutableList()
            services.add(
                0,
                ServiceItem(
                    context.getResourceUri(R.drawable.ic_other_services).toString(),
                    activity.getString(R.string.more_other_services)
                ) {
                    onAllSelected(viewModel)
                })

            services.add(
                ServiceItem(
                    context.getResourceUri(R.drawable.ic_sticker).toString(),
                    activity.getString(R.string.more_sticker)
                ) {
                    StickerPacksActivity.launch(activity)
                })

            binding.list.adapter = ServiceListAdapter(services)
        }

        private fun onAllSelected(viewModel: MainViewModel) {
            // Only this row dismisses the sheet; service and sticker rows leave it open.
            viewModel.loadServicesByGrouping("All")
            dismiss()
        }

        private fun onServiceClick(item: LayoutInfo) {
            DirectLoginRouter.openLayoutInfo(context, item)
        }
    }
}
