/*
 * Turns a decoded SVG document into a PictureDrawable by rendering it once to a Picture. This
 * completes the path from stream to drawable that begins in SvgDecoder.
 */
package garrilia

import android.graphics.Picture
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.SVG

/**
 * Glide transcoder that converts [SVG] to Android [PictureDrawable].
 */
class SvgDrawableTranscoder : ResourceTranscoder<SVG, PictureDrawable> {

    override fun transcode(toTranscode: Resource<SVG>, options: Options): Resource<PictureDrawable>? {
        val document = toTranscode.get()
        // The Picture stores recorded drawing commands rather than pixels, and PictureDrawable
        // replays them each time it is drawn.
        val picture : Picture = document.renderToPicture()
        return SimpleResource(PictureDrawable(picture))
    }
}
