package app.map.view

import android.widget.EditText
import app.util2.KeyboardHelper

/**
 * Hides the keyboard either way; true only when non-empty text was searched.
 */
fun EditText.submitSearch(search: (String) -> Unit) =
    run {
        text?.let { e ->
            KeyboardHelper.hideKeyboard(context, this)
            if (e.isNotEmpty()) {
                search(e.toString())
                true
            } else
                false
        } ?: false
    }
