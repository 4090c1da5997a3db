package com.sytenix.hydrography

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.jni.CoreENCCell
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents an ENC cell that can be loaded.
 */
public class EncCell(internal val coreEncCell: CoreENCCell) : Loadable by LoadableImplWithCore(coreEncCell) {

    /**
     * Creates an [EncCell] from the given path.
     */
    public constructor(path: String) : this(CoreENCCell(path))

    /**
     * Creates an [EncCell] from the given [EncDataset].
     */
  public  constructor(encDataSet: EncDataset) : this(CoreENCCell(encDataSet.coreEncDataset))

    /**
     * The dataset of this cell.
     */
    public val dataset: EncDataset?
        get() =  _dataset ?: EncDataset.Factory.convertToPublic(coreEncCell.dataset).also { _dataset = it }

    /**
     * This is set on the first read of dataset and then returned on every later read. If
     * conversion gives null, nothing is cached and the next read tries again.
     */
    private var _dataset: EncDataset? = null

    /**
     * The path used to construct the cell.
     */
    public val path : String?
        get() = coreEncCell.path

    /**
     * Wraps an existing CoreENCCell through the primary constructor.
     */
    public object Factory :
        WrappingFactory<CoreENCCell, EncCell>(::EncCell)
}
