/*
 * Declares how the More sheet's entries are loaded, with a factory that wires the implementation
 * to network, cached and bundled layout sources and the version repository.
 */
package app.layout.repository

import app.network2.VersionRepository
import calvatec.BundledLayoutSource
import calvatec.CachedLayoutSource
import calvatec.NetworkLayoutSource
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo

/**
 * The entries of the More sheet.
 */
interface LayoutRepository {
    suspend fun loadMoreItems(): List<LayoutInfo>

    companion object {
        // Each call builds a new implementation; no instance is kept here.
        fun create(): LayoutRepository = LayoutRepositoryImpl(
            remoteSource = NetworkLayoutSource(),
            localSource = CachedLayoutSource(),
            builtInSource = BundledLayoutSource(),
            versionRepository = VersionRepository.instance,
        )
    }
}
