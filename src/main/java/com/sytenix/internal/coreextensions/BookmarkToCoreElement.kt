/*
 * Turns an untyped value into a CoreElement by casting it to Bookmark and passing it to
 * getCoreElementForBookmark.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.mapping.Bookmark
import com.sytenix.mapping.getCoreElementForBookmark

internal object BookmarkToCoreElement : (Any?) -> CoreElement {
    override fun invoke(input: Any?): CoreElement {
        return getCoreElementForBookmark(input as Bookmark)
    }
}
