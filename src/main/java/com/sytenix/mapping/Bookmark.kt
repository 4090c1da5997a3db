package com.sytenix.mapping

import com.sytenix.internal.jni.CoreBookmark
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A Bookmark is a "saved place" on a map. Its purpose is to allow for quick selection of specific
 * important area viewpoints in your Map.
 */
public class Bookmark internal constructor(internal val coreBookmark: CoreBookmark) {

    /**
     * Creates a Bookmark with the given Name and Viewpoint.
     *
     * @param name The name of the created bookmark.
     * @param viewpoint The viewpoint of the new Bookmark. If unspecified the Bookmark will have no Viewpoint. See [viewpoint] for more information.
     * @see viewpoint
     */
    public constructor(name: String = "", viewpoint: Viewpoint? = null) : this(
        if (viewpoint != null) CoreBookmark(
            name,
            viewpoint.coreViewpoint
        ) else CoreBookmark().apply { setName(name) }
    ) {
        // Keeping the passed viewpoint lets the getter return this same instance instead of
        // wrapping the core viewpoint again.
        this._viewpoint = viewpoint
    }

    /**
     * Convenience method to generate a separate, memberwise-equal copy of a bookmark.
     */
    public fun clone(): Bookmark = Factory.convertToPublic(coreBookmark.clone())!!
    
    /**
     * The name of the bookmark.
     *
     * @see Bookmark
     */
    public var name: String
        get() {
          return coreBookmark.name
        }
        set(value) {
            coreBookmark.name = value
        }
    
    private var _viewpoint: Viewpoint? = null
    
    /**
     * The viewpoint of the new bookmark. If unspecified the bookmark will have no viewpoint.
     * Setting this value with a null will remove the viewpoint.
     */
    public var viewpoint: Viewpoint?
        get() {
            // A null result is not kept, so a bookmark without a viewpoint asks the core on every
            // read.
            return _viewpoint ?: Viewpoint.Factory.convertToPublic(coreBookmark.viewpoint).also {
                _viewpoint = it
            }
        }
        set(value) {
            _viewpoint = value
            // Null removes the viewpoint from the core bookmark as well as from the kept wrapper.
            coreBookmark.viewpoint = value?.coreViewpoint
        }

    /**
     *  An instance factory for creating [Bookmark] instances
     */
    public object Factory : WrappingFactory<CoreBookmark, Bookmark>(::Bookmark)
}
