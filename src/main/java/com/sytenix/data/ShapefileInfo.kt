package com.sytenix.data

import android.graphics.drawable.BitmapDrawable
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CoreShapefileInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines metadata about a shapefile.
 *
 * @property copyrightText A string providing copyright information for the shapefile.
 * @property credits A string describing the people and organizations that created the shapefile.
 * @property description A long form description of the shapefile.
 * @property summary A string that summarizes the shapefile.
 * @property tags A list of strings which provide additional information about the shapefile.
 * @property thumbnail A bitmap drawable that represents the shapefile, or null if there is none.
 */
public class ShapefileInfo
/**
 * Every property except thumbnail reads through to the core object on each access, so nothing here
 * can go stale.
 */
internal constructor(internal val coreShapefileInfo: CoreShapefileInfo) {

    public val copyrightText: String
        get() = coreShapefileInfo.copyrightText

    public val credits: String
        get() = coreShapefileInfo.credits

    public val description: String
        get() = coreShapefileInfo.description

    public val summary: String
        get() = coreShapefileInfo.summary

    // Converted again on every read, so each call returns a new list.
    public val tags: List<String>
        get() = coreShapefileInfo.tags.convertToPublic()

    // Holds the thumbnail after the first non-null conversion. While the core has no thumbnail,
    // each read asks the core again and returns null.
    private var _thumbnail: BitmapDrawable? = null

    public val thumbnail: BitmapDrawable?
        get() = _thumbnail ?: coreShapefileInfo.thumbnail?.bitmapDrawable.also { _thumbnail = it }

    public object Factory :
        WrappingFactory<CoreShapefileInfo, ShapefileInfo?>(::ShapefileInfo)
}
