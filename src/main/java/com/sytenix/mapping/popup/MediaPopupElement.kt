package com.sytenix.mapping.popup

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreMediaPopupElement
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A popup element that shows media, such as an image or chart.
 */
public class MediaPopupElement internal constructor(
    internal val coreMediaPopupElement: CoreMediaPopupElement
) : PopupElement(coreMediaPopupElement) {


    /**
     * Creates a MediaPopupElement.
     *
     * @param media the [PopupMedia] media elements
     */
    public constructor(
        media: Iterable<PopupMedia> = emptyList()
    ) : this(
        CoreMediaPopupElement(
            media.createCoreArray(
                CoreElementType.POPUPMEDIA
            )
        )
    )

    /**
     * A mutable list of [PopupMedia] objects, created on first access.
     *
     */
    public val media: MutableList<PopupMedia>
        get() {
            // The list is converted from the core element only once; later calls return the same
            // MutableList instance, so edits made through it are kept.
            if (::_media.isInitialized) return _media
            _media = coreMediaPopupElement.media.convertToPublic<PopupMedia>()
            return _media
        }

    /**
     * lateinit defers conversion until the first access; the isInitialized check stops a read
     * before assignment from throwing.
     */
    private lateinit var _media: MutableListImpl<PopupMedia>

    /**
     * A description of the media displayed in the MediaPopupElement.
     *
     */
    public var description: String
        get() = coreMediaPopupElement.description
        set(value) {
            coreMediaPopupElement.description = value
        }

    /**
     * The title to show when displaying the Media objects.
     *
     */
    public var title: String
        get() = coreMediaPopupElement.title
        set(value) {
            coreMediaPopupElement.title = value
        }

    /**
     * Wraps an existing core element in this class through the internal constructor.
     */
    internal object Factory :
        WrappingFactory<CoreMediaPopupElement, MediaPopupElement>(::MediaPopupElement)
}
