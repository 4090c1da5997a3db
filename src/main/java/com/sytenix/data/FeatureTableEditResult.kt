/*
 * Wraps a core edit result for one feature table: per-feature edit results are converted on every
 * read, while the feature table is converted once and cached.
 */
package com.sytenix.data

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreFeatureTableEditResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An object containing the results of applying edits to a feature table.
 */
public class FeatureTableEditResult(internal val coreFeatureTableEditResult: CoreFeatureTableEditResult) {

    public val editResults: List<FeatureEditResult>
        get() = coreFeatureTableEditResult.editResults.convertToPublic()

    private var _featureTable: FeatureTable? = null

    public val featureTable: FeatureTable
        get() {
            if (_featureTable == null) {
                // The !! throws if conversion returns null; _featureTable then stays null, so the
                // next access tries again.
                _featureTable = FeatureTable.Factory.convertToPublic(coreFeatureTableEditResult.featureTable)!!
            }
            return _featureTable as FeatureTable
        }

    public object Factory: WrappingFactory<CoreFeatureTableEditResult, FeatureTableEditResult>(::FeatureTableEditResult)
}
