/*
 * Exposes the parameters as a core element by wrapping their underlying core object.
 */
package com.sytenix.tasks.exportvectortiles

import com.sytenix.internal.jni.CoreElement

public val ExportVectorTilesParameters.coreElementForExportVectorTilesParameters: CoreElement
    get() = CoreElement.fromExportVectorTilesParameters(coreExportVectorTilesParameters)
