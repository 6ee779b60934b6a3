/*
 * Parcelable wrapper holding the list of MyWidgetInfo entries that each widget provider stores and
 * reloads.
 */
package com.raldador.ttjz.ui.widget.widget_provider

import android.os.Parcel
import android.os.Parcelable

data class MyWidgetList(
    var infoList: ArrayList<MyWidgetInfo>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(MyWidgetInfo)
    )

    /**
     * A null infoList is written as a null list and reads back as null, which is why callers fall
     * back to arrayListOf().
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(infoList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyWidgetList> {
        override fun createFromParcel(parcel: Parcel): MyWidgetList {
            return MyWidgetList(parcel)
        }

        override fun newArray(size: Int): Array<MyWidgetList?> {
            return arrayOfNulls(size)
        }
    }
}
