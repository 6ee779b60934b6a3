/*
 * Parcelable pair of a widget id and a type code, which the widget providers use to pick each
 * widget's refresh path; type defaults to -1.
 */
package com.raldador.ttjz.ui.widget.widget_provider

import android.os.Parcel
import android.os.Parcelable

data class MyWidgetInfo(
    var id: Int = 0,
    var type: Int = -1//1分类中 4开发中 5开发大 6日历大 7趋势支出中 8趋势支出大 9趋势收入中
) : Parcelable {
    /**
     * Reads id then type, the same order in which writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyWidgetInfo> {
        override fun createFromParcel(parcel: Parcel): MyWidgetInfo {
            return MyWidgetInfo(parcel)
        }

        override fun newArray(size: Int): Array<MyWidgetInfo?> {
            return arrayOfNulls(size)
        }
    }


}
