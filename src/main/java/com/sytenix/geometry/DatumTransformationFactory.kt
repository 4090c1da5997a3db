package com.sytenix.geometry

import com.sytenix.internal.jni.CoreDatumTransformation
import com.sytenix.internal.jni.CoreDatumTransformationType
import com.sytenix.internal.jni.CoreGeographicTransformation
import com.sytenix.internal.jni.CoreHorizontalVerticalTransformation
import com.sytenix.internal.wrapping.ArcGISFactory

public open class DatumTransformationFactory :
    ArcGISFactory<CoreDatumTransformation, DatumTransformation>() {

    /**
     * Convert a CoreDatumTransformation to the appropriate public DatumTransformation subclass appropriate for its type.
     * If the type of the DatumTransformation is not supported, this will return null.
     *
     * @param coreObject the CoreDatumTransformation to convert
     * @return the public DatumTransformation subclass for the passed in CoreDatumTransformation or null if the type
     * of the passed in CoreDatumTransformation is not supported or null
     *
     */
    override fun convertToPublic(coreObject: CoreDatumTransformation?): DatumTransformation? {
        // A null core object yields null without its type being queried.
        return coreObject?.run {
            // Types other than the two listed map to null here, whereas
            // DatumTransformationType.Factory throws for them.
            when (getObjectType()) {
                // The cast relies on the reported type matching the core class. The !! requires
                // each subtype factory to return a wrapper.
                CoreDatumTransformationType.GEOGRAPHICTRANSFORMATION -> GeographicTransformation.Factory.convertToPublic(this as CoreGeographicTransformation)!!
                CoreDatumTransformationType.HORIZONTALVERTICALTRANSFORMATION -> HorizontalVerticalTransformation.Factory.convertToPublic(this as CoreHorizontalVerticalTransformation)!!
                else -> null
            }
        }
    }
}
