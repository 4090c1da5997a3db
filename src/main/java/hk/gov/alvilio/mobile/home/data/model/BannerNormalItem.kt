/*
 * Home banner entry that wraps one LayoutInfo, marked as a data model.
 */
package hk.gov.alvilio.mobile.home.data.model

import annotations.DataModel
import base.AbstractBase
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo

@DataModel
data class BannerNormalItem(
    val data: LayoutInfo
) : AbstractBase()
