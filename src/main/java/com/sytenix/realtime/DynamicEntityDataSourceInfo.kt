package com.sytenix.realtime

import com.sytenix.data.Field
import com.sytenix.geometry.Envelope
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDynamicEntityDataSourceInfo
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Provides information of a [DynamicEntityDataSource].
 */
public class DynamicEntityDataSourceInfo internal constructor(
  internal val coreDynamicEntityDataSourceInfo: CoreDynamicEntityDataSourceInfo
) {

  /**
   * Creates a DynamicEntityDataSourceInfo.
   */
  public constructor(
    entityIdFieldName: String,
    fields: Iterable<Field>
  ) : this(
    CoreDynamicEntityDataSourceInfo(
      entityIdFieldName,
      fields.createCoreArray(CoreElementType.FIELD)
    )
  )

  /**
   * Wraps core info without the public constructor's field conversion.
   */
  internal object Factory : WrappingFactory<CoreDynamicEntityDataSourceInfo, DynamicEntityDataSourceInfo>(
    ::DynamicEntityDataSourceInfo)

  /**
   * The name of the field that identifies each dynamic entity.
   */
  public val entityIdFieldName: String
    get() = coreDynamicEntityDataSourceInfo.entityIdFieldName

  /**
   * The fields that represent the properties of the dynamic entities provided by the data source.
   */
  public val fields: List<Field>
    get() = coreDynamicEntityDataSourceInfo.fields.convertToPublic()

  /**
   * The description of the dynamic entities and data source provided by the stream data source.
   */
  public var description: String
    get() = coreDynamicEntityDataSourceInfo.description
    set(value) {
      // Not cached, so the core info always holds the current description.
      coreDynamicEntityDataSourceInfo.description = value
    }

  /**
   * The full extent of the dynamic entity data.
   */
  private var _fullExtent: Envelope? = null
  /**
   * The wrapper is cached after the first non-null read, so repeated reads return the same
   * Envelope.
   */
  public var fullExtent: Envelope?
    get() = _fullExtent
      ?: Envelope.Factory.convertToPublic(coreDynamicEntityDataSourceInfo.fullExtent).also {
        _fullExtent = it
      }
    /**
     * The setter updates both the cache and the core info, so a later get returns the instance
     * that was set. Null clears both.
     */
    public set(value) {
      _fullExtent = value
      // Null is passed through to the core info, which removes its extent.
      coreDynamicEntityDataSourceInfo.fullExtent = value?.coreEnvelope
    }

  /**
   * The spatial reference to interpret geometries in.
   */
  private var _spatialReference: SpatialReference? = null
  /**
   * Gets or sets the spatial reference.
   */
  public var spatialReference: SpatialReference?
    get() = _spatialReference
      ?: SpatialReference.Factory.convertToPublic(coreDynamicEntityDataSourceInfo.spatialReference).also {
        _spatialReference = it
      }
    /**
     * As with fullExtent, the setter writes both places so the getter stays in step with the core
     * info.
     */
    public set(value) {
      _spatialReference = value
      coreDynamicEntityDataSourceInfo.spatialReference = value?.coreSpatialReference
    }

}
