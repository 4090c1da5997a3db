/*
 * LayoutItem subclass that adds a filter string; all other fields pass unchanged to the parent
 * constructor.
 */
package hk.gov.alvilio.mobile.layout.data.model

import android.os.Parcelable

class ServiceLayoutItem<T : Parcelable> (
    val filter: String,
    styleString: String,
    dataList: List<T>,
    sectionTextCH: String,
    sectionTextEN: String,
    sectionTextHK: String
) : LayoutItem<T>(styleString, dataList, sectionTextCH, sectionTextEN, sectionTextHK)
