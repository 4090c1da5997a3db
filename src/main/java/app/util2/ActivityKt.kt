/*
 * Declares a lazy view-binding delegate: the first read of the property inflates the layout,
 * installs its root as the activity's content, and caches the binding.
 */
package app.util2

import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding

fun <VB : ViewBinding> ComponentActivity.viewBinding(
    inflate: (LayoutInflater) -> VB
) = lazy { inflateAndSetContent(inflate) }

private fun <VB : ViewBinding> ComponentActivity.inflateAndSetContent(
    inflate: (LayoutInflater) -> VB
): VB {
    val binding = inflate(layoutInflater)
    setContentView(binding.root)
    return binding
}
