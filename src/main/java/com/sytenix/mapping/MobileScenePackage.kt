package com.sytenix.mapping

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.LoadStatus
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreMobileScenePackage
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.tasks.geocode.LocatorTask
import kotlinx.coroutines.flow.StateFlow
import java.util.concurrent.CancellationException

/**
 * A mobile scene package (.mspk extension) containing [scenes][ArcGISScene] and, if present,
 * a [locator][LocatorTask].
 *
 * To [load], the [MobileScenePackage] requires a local file path of an mspk file. Once loaded, the [scenes] contained
 * within the package and the [locator task][locatorTask], if present, can be accessed.
 */
public class MobileScenePackage internal constructor(
  internal val coreMobileScenePackage: CoreMobileScenePackage
) : Loadable {
  /**
   * Creates an instance of a MobileScenePackage with the provided [path].
   */
  public constructor(path: String) : this(CoreMobileScenePackage(path))

  /**
   * Load status and load, cancel and retry all go through this one delegate, built on the same
   * core object as the properties below.
   */
  private val loadableDelegate = LoadableImplWithCore(coreMobileScenePackage)

  /**
   * The file path of the mobile scene package file (*.mspk).
   */
  public val path: String
    get() = coreMobileScenePackage.path

  /**
   * The scenes contained within this package.
   */
  public val scenes: List<ArcGISScene>
    get() = coreMobileScenePackage.scenes.convertToPublic()

  /**
   * The version.
   */
  public val version: String
    get() = coreMobileScenePackage.version

  /**
   * Holds the wrapped item once one exists. A null result is not cached, so each read asks the
   * core object again until it returns an item.
   */
  private var _item: Item? = null

  /**
   * The item.
   */
  public val item: Item?
    get() = _item ?: Item.Factory.convertToPublic(coreMobileScenePackage.item).also { _item = it }

  /**
   * Cached the same way as the item: a null expiration is looked up again on the next read.
   */
  private var _expiration: Expiration? = null

  /**
   * The expiration of the mobile scene package.
   */
  public val expiration: Expiration?
    get() = _expiration ?: Expiration.Factory.convertToPublic(coreMobileScenePackage.expiration).also { _expiration = it }

  /**
   * The load status of the MobileScenePackage.
   */
  override val loadStatus: StateFlow<LoadStatus>
    get() = loadableDelegate.loadStatus

  /**
   * A null locator is not cached, so a read made before loading does not block a later read from
   * finding the locator.
   */
  private var _locatorTask: LocatorTask? = null

  /**
   * A task to use to get locations from addresses and place names contained in the mobile scene package. This is
   * available only if a loaded package contains one.
   */
  public val locatorTask: LocatorTask?
    get() = _locatorTask ?: LocatorTask.Factory.convertToPublic(coreMobileScenePackage.locatorTask).also { _locatorTask = it }

  /**
   * Closes the mobile scene package.
   */
  public fun close() {
    coreMobileScenePackage.close()
  }

  /**
   * Begins the loading process for this MobileScenePackage.
   */
  override suspend fun load(): Result<Unit> =
    loadableDelegate.load()

  /**
   * Cancels loading.
   */
  override fun cancelLoad() {
    loadableDelegate.cancelLoad()
  }

  /**
   * Retries loading.
   */
  override suspend fun retryLoad(): kotlin.Result<Unit> =
    loadableDelegate.retryLoad()

  public companion object {

    /**
     * Unpacks the specified mobile scene package file into [outputDirectory].
     *
     * @param mobileScenePackageFilePath The path to a mobile scene package file
     * @param outputDirectory The directory where mobile scene package contents will be unpacked
     * @return a [Result] that is successful once unpacking has completed
     */
    public suspend fun unpack(
      mobileScenePackageFilePath: String,
      outputDirectory: String
    ): Result<Unit> {
      return runCatching {
        // The `!!` assumes the core call returned a task. A null would raise a
        // NullPointerException, which runCatching returns as a failure. `await` suspends until
        // unpacking finishes.
        CoreTaskWrapper.Factory.convertToPublic(
          CoreMobileScenePackage.unpackAsync(mobileScenePackageFilePath, outputDirectory)
        )!!.await<Unit>()
      }.onFailure {
        // cancellation is propagated instead of being returned as a failure
        if (it is CancellationException) throw it
      }
    }
  }

  /**
   * Wraps core objects from native calls by using the internal constructor.
   */
  public object Factory : WrappingFactory<CoreMobileScenePackage, MobileScenePackage>(::MobileScenePackage)
}
