/*
 * Decodes raw image streams into parsed SVG documents for Glide. Its output type is the input that
 * SvgDrawableTranscoder consumes.
 */
package garrilia

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import java.io.IOException
import java.io.InputStream

/**
 * Glide resource decoder that decodes SVG streams into [SVG].
 */
class SvgDecoder : ResourceDecoder<InputStream, SVG> {

    /**
     * Accepts every stream without looking at its content, so a non-SVG stream only fails later,
     * inside decode.
     */
    override fun handles(source: InputStream, options: Options): Boolean {
        return true
    }

    /**
     * The width, height and options are not used. A parse error is rethrown as IOException, the
     * failure type the ResourceDecoder decode contract declares.
     */
    override fun decode(source: InputStream, width: Int, height: Int,
                        options: Options): Resource<SVG> {
        try {
            val document = SVG.getFromInputStream(source)
            return SimpleResource(document)
        } catch (ex: SVGParseException) {
            throw IOException("Cannot load SVG from stream", ex)
        }
    }
}
