/*
 * Runs a search with the field's text after hiding the keyboard, and returns whether a search ran.
 */
package app.map.view

import android.widget.EditText
import app.util2.KeyboardHelper

fun EditText.submitSearch(search: (String) -> Unit) =
    run {
        text?.let { typed ->
            KeyboardHelper.hideKeyboard(context, this)
            if (typed.isNotEmpty()) {
                search(typed.toString())
                true
            } else
                false
        } ?: false
    }
