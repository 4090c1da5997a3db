/*
 * Builds a Glide request from an ImageRequest and starts it into an ImageView. Placeholder and
 * error values are chosen by type: an Int is used as a resource id, a String or Uri becomes a
 * separate Glide load, and any other type is ignored. Each transformation is registered as an
 * optional transform for the resource class read by reflection from its Transformation type
 * argument. addTransformations appends transformations and returns the same request for chaining.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.load.Transformation
import java.lang.reflect.ParameterizedType

/**
 * Looks only at interfaces the concrete class declares itself and returns the first type argument
 * of Transformation, or null when none of those interfaces is Transformation.
 */
fun Transformation<*>.getTransformedType(): Class<*>? {
    return this::class.java.genericInterfaces
        .filterIsInstance<ParameterizedType>()
        .firstOrNull { it.rawType == Transformation::class.java }
        ?.actualTypeArguments
        ?.firstOrNull() as Class<*>?
}

fun ImageRequest.loadInto(imageView: ImageView) {
    // A String or Uri placeholder is loaded as a thumbnail request, which is shown until the main
    // load finishes.
    Glide.with(context).load(model).let { request ->
        if (placeholder == null) request else when (placeholder) {
            is Int -> request.placeholder(placeholder as Int)
            is String, is Uri -> request.thumbnail(Glide.with(context).load(placeholder))
            else -> request
        }.let { withPlaceholder ->
            if (error == null) withPlaceholder else when (error) {
                is Int -> withPlaceholder.error(error as Int)
                is String, is Uri -> withPlaceholder.error(Glide.with(context).load(error))
                else -> withPlaceholder
            }
        }
    }
    .apply {
        // 按变换作用的资源类型分别注册
        if (this@loadInto.transformations.isNotEmpty()) {
            this@loadInto.transformations.forEach { transformation ->
                when {
                    // The check is whether T accepts the class, so order matters:
                    // Transformation<Drawable> fails here and matches the next branch,
                    // Transformation<WebpDrawable> reaches the third, and a null or unmatched type
                    // is skipped.
                    transformation.getTransformedType()?.isAssignableFrom(Bitmap::class.java) == true -> {
                        @Suppress("UNCHECKED_CAST")
                        optionalTransform(Bitmap::class.java, transformation as Transformation<Bitmap>)
                    }
                    transformation.getTransformedType()?.isAssignableFrom(Drawable::class.java) == true -> {
                        @Suppress("UNCHECKED_CAST")
                        optionalTransform(Drawable::class.java, transformation as Transformation<Drawable>)
                    }
                    transformation.getTransformedType()?.isAssignableFrom(WebpDrawable::class.java) == true -> {
                        @Suppress("UNCHECKED_CAST")
                        optionalTransform(WebpDrawable::class.java, transformation as Transformation<WebpDrawable>)
                    }
                }
            }
        }
    }
    .into(imageView)
}

/**
 * Appends in argument order and keeps duplicates.
 */
fun ImageRequest.addTransformations(vararg transformations: Transformation<*>): ImageRequest {
    this.transformations.addAll(transformations)
    return this
}
