/*
 * Mutable settings for one image load: model, optional placeholder and error sources, and
 * transformations, all read by loadInto.
 */
package app.image

import android.content.Context
import com.bumptech.glide.load.Transformation

class ImageRequest(val context: Context) {
    
    var model: Any? = null
    
    var placeholder: Any? = null
    
    var error: Any? = null
    
    val transformations = mutableListOf<Transformation<*>>()
}
