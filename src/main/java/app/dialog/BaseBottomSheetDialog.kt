/*
 * Shared base type for bottom-sheet dialog fragments, adding no behavior.
 */
package app.dialog

abstract class BaseBottomSheetDialog: com.google.android.material.bottomsheet.BottomSheetDialogFragment()
