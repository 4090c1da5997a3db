package com.sytenix.http.internal.portal

import android.graphics.Bitmap

import com.sytenix.geometry.GeometryEngine
import com.sytenix.geometry.SpatialReference
import com.sytenix.httpcore.FilePart
import com.sytenix.httpcore.Request
import com.sytenix.mapping.PortalItem

import java.io.ByteArrayOutputStream

/**
 * Builds a list of parameters that are required for the requests to add or update Portal item.
 *
 * @param portalItem the portal item that is being added or updated
 * @param isUpdating if it's an updating request
 */
internal fun buildRequestParameters(
    portalItem: PortalItem,
    isUpdating: Boolean
): List<Request.Parameter> = buildList {
    // Add title
    add(Request.Parameter("title", portalItem.title))

    // Add access
    add(Request.Parameter("accessInformation", portalItem.accessInformation))

    // Add description
    add(Request.Parameter("description", portalItem.description))

    // Add snippet
    add(Request.Parameter("snippet", portalItem.snippet))

    // Add terms of use
    add(Request.Parameter("licenseInfo", portalItem.termsOfUse))

    // Add extent
    portalItem.extent?.let { geometry ->
        if (geometry.spatialReference != null) {
            // Reached only for extents carrying a spatial reference; an extent without one is not
            // sent.
            if (geometry.spatialReference != SpatialReference.wgs84()) {
                val transformedEnvelope = GeometryEngine.projectOrNull(portalItem.extent!!, SpatialReference.wgs84())
                add(Request.Parameter("extent", transformedEnvelope!!.toJson()))
            } else {
                add(Request.Parameter("extent", portalItem.extent!!.toJson()))
            }
        }
    }

    // Add tags. If updating, always add the tags parameter, since clearing all tags is a valid update;
    // if adding, don't add a Parameter if tags is empty.
    if (isUpdating || portalItem.tags.isNotEmpty()) {
        // Joined with comma and space, e.g. ["a","b"] becomes "a, b"; on update an empty list
        // sends an empty value to clear the tags.
        val itemTags = portalItem.tags.joinToString(separator = ", ")
        add(Request.Parameter("tags", itemTags))
    }

    // Add Type keywords.
    // Add the type keywords as parameter if it's an updating request (clearing them is valid) or they are non-empty.
    if (isUpdating || portalItem.typeKeywords.isNotEmpty()) {
        // Same rule as tags: an empty list is sent only when updating.
        val typeKeywords = portalItem.typeKeywords.joinToString(separator = ", ")
        add(Request.Parameter("typeKeywords", typeKeywords))
    }
}

/**
 * Create a file part using image thumbnail if an item's thumbnail has an image.
 *
 * @param portalItem the Portal item that is being added or updated
 * @return a file part which can be attached to a form data
 */
internal fun getThumbnailFilePart(portalItem: PortalItem): FilePart? {
    portalItem.thumbnail?.image?.let { drawable ->
        val os = ByteArrayOutputStream()
        // PNG is lossless, so the quality argument 100 has no effect on the output.
        drawable.bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)
        val raw = os.toByteArray()
        // Sanitize the file name to prevent potential path traversal, then extract file type from the name.
        val sanitizedFileName = sanitizeThumbnailFileName(portalItem.thumbnailFileName)
        val fileType = sanitizedFileName?.let {
            // The !! holds because sanitizeThumbnailFileName returns a name only after
            // fromFileNameOrNull accepted it.
            ThumbnailType.fromFileNameOrNull(it)!!
        } ?: ThumbnailType.fromBytes(raw)
        // without a valid stored name, name the file with thumbnail folder path
        val fileName = sanitizedFileName ?: "thumbnail/thumbnail.${fileType.extension}"
        // The part is always named "thumbnail", and its MIME type follows the chosen
        // ThumbnailType.
        return FilePart(name = "thumbnail", contentType = fileType.mimeType, filename = fileName, data = raw)
    }
    return null
}

/**
 * Verifies that [folderAndFileName] starts with the literal "thumbnail/" prefix
 * and that the remaining portion corresponds to a supported [ThumbnailType].
 * Returns only the sanitized base file name (no path) for safe persistence.
 * Returns null if the value is malformed or not a supported thumbnail type.
 */
private fun sanitizeThumbnailFileName(folderAndFileName: String?): String? {
    // Names outside the "thumbnail/" folder are rejected: "images/a.png" gives null, while
    // "thumbnail/a.png" gives "a.png" if its type is supported.
    if (folderAndFileName == null || !folderAndFileName.startsWith("thumbnail/")) return null
    val name = folderAndFileName.substring("thumbnail/".length)
    return if (ThumbnailType.fromFileNameOrNull(name) != null) {
        name
    } else null
}
