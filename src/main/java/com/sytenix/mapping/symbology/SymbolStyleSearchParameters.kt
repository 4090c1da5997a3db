package com.sytenix.mapping.symbology

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreSymbolStyleSearchParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Search parameters for a SymbolStyle.
 */
public class SymbolStyleSearchParameters internal constructor(
    internal val coreSymbolStyleSearchParameters: CoreSymbolStyleSearchParameters
) {

    public constructor() : this(CoreSymbolStyleSearchParameters())

    /**
     * Backing list for names, filled on the first read of names and cached there, so every later
     * read returns this same instance.
     */
    private lateinit var _names: MutableListImpl<String>

    /**
     * A search by list of names.
     */
    public val names: MutableList<String>
        get() {
            // The core list is converted only once; later reads skip this and reuse the cached
            // list.
            if (!::_names.isInitialized) {
                _names = coreSymbolStyleSearchParameters.names.convertToPublic<String>()
            }
            return _names
        }

    /**
     * Used to indicate whether the search parameters must match all the [names] specified.
     */
    public var namesStrictlyMatch: Boolean
        get() = coreSymbolStyleSearchParameters.namesStrictlyMatch
        set(value) {
            // Written straight to the core object with no local copy, so the getter always reads
            // back the core value.
            coreSymbolStyleSearchParameters.namesStrictlyMatch = value
        }

    /**
     * Cached the same way as _names, filled from the core tags list on first read.
     */
    private lateinit var _tags: MutableListImpl<String>

    /**
     * A list of tags that the query will search on.
     */
    public val tags: MutableList<String>
        get() {
            if (!::_tags.isInitialized) {
                _tags = coreSymbolStyleSearchParameters.tags.convertToPublic()
            }
            return _tags
        }

    /**
     * Used to indicate whether the search parameters must match all the [tags] specified.
     */
    public var tagsStrictlyMatch: Boolean
        get() = coreSymbolStyleSearchParameters.tagsStrictlyMatch
        set(value) {
            coreSymbolStyleSearchParameters.tagsStrictlyMatch = value
        }

    /**
     * Cached the same way as _names, filled from the core categories list on first read.
     */
    private lateinit var _categories: MutableListImpl<String>

    /**
     * A search by a list of categories.
     */
    public val categories: MutableList<String>
        get() {
            if (!::_categories.isInitialized) {
                _categories = coreSymbolStyleSearchParameters.categories.convertToPublic()
            }
            return _categories
        }

    /**
     * Used to indicate whether the search parameters must match all the [categories] specified.
     */
    public var categoriesStrictlyMatch: Boolean
        get() = coreSymbolStyleSearchParameters.categoriesStrictlyMatch
        set(value) {
            coreSymbolStyleSearchParameters.categoriesStrictlyMatch = value
        }

    /**
     * Cached the same way as _names, filled from the core keys list on first read.
     */
    private lateinit var _keys: MutableListImpl<String>

    /**
     * A filter for searching by a list of key attributes.
     */
    public val keys: MutableList<String>
        get() {
            if (!::_keys.isInitialized) {
                _keys = coreSymbolStyleSearchParameters.keys.convertToPublic()
            }
            return _keys
        }

    /**
     * Used to indicate whether the search parameters must match all the [keys] specified.
     */
    public var keysStrictlyMatch: Boolean
        get() = coreSymbolStyleSearchParameters.keysStrictlyMatch
        set(value) {
            coreSymbolStyleSearchParameters.keysStrictlyMatch = value
        }

    /**
     * Cached the same way as _names, filled from the core symbol classes list on first read.
     */
    private lateinit var _symbolClasses: MutableListImpl<String>

    /**
     * A filter for searching by a list of symbol classes.
     */
    public val symbolClasses: MutableList<String>
        get() {
            if (!::_symbolClasses.isInitialized) {
                _symbolClasses = coreSymbolStyleSearchParameters.symbolClasses.convertToPublic()
            }
            return _symbolClasses
        }

    /**
     * Used to indicate whether the search parameters must match all the [symbolClasses] specified.
     */
    public var symbolClassesStrictlyMatch: Boolean
        get() = coreSymbolStyleSearchParameters.symbolClassesStrictlyMatch
        set(value) {
            coreSymbolStyleSearchParameters.symbolClassesStrictlyMatch = value
        }

    /**
     * Creates SymbolStyleSearchParameters with the given names.
     */
    public constructor(
        names: Iterable<String>
    ) : this(CoreSymbolStyleSearchParameters()) {
        // Goes through the names getter, so the cached list exists before the given names are
        // appended; an empty iterable leaves it empty.
        this.names.addAll(names)
    }

    /**
     * Indicates whether the search parameters specify no filters for the search.
     */
    public val isEmpty: Boolean get() = coreSymbolStyleSearchParameters.isEmpty

    /**
     * Wraps core objects through the internal constructor.
     */
    internal object Factory :
        WrappingFactory<CoreSymbolStyleSearchParameters, SymbolStyleSearchParameters>(::SymbolStyleSearchParameters)
}
