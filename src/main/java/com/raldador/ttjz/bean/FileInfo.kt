/*
 * Describes a file record that Room stores as a table row and that can be passed between Android
 * components as a Parcelable. The secondary constructor and writeToParcel must handle the same
 * nine fields in the same order. ids and uuids are not written to the parcel, so a copy rebuilt
 * from a parcel has both set to null.
 */
package com.raldador.ttjz.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With autoGenerate, a fileId of 0 lets Room assign a new key when the row is inserted.
 */
@Entity
data class FileInfo(
      @PrimaryKey(autoGenerate = true)
      var fileId: Int = 0, var createDt: String? = "", var updateDt: String? = "",
      var id: Int = 0, var userId: Int = 0, var fileName: String? = "",
      var count: Int = 0, var status: Int = 0, var isDelete: Boolean = false
    ,var ids:ArrayList<Int>? = null ,var uuids:java.util.ArrayList<String>? = null
) : Parcelable {
      /**
       * Reads the fields in exactly the order writeToParcel writes them, so any field added to or
       * reordered in one must be matched in the other.
       */
      constructor(parcel: Parcel) : this(
                  parcel.readInt(),
                  parcel.readString(),
                  parcel.readString(),
                  parcel.readInt(),
                  parcel.readInt(),
                  parcel.readString(),
                  parcel.readInt(),
                  parcel.readInt(),
                  parcel.readByte() != 0.toByte())

      override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(fileId)
            parcel.writeString(createDt)
            parcel.writeString(updateDt)
            parcel.writeInt(id)
            parcel.writeInt(userId)
            parcel.writeString(fileName)
            parcel.writeInt(count)
            parcel.writeInt(status)
            // Writes the Boolean as byte 1 or 0, and the constructor reads any nonzero byte back
            // as true.
            parcel.writeByte(if (isDelete) 1 else 0)
      }

      override fun describeContents(): Int {
            return 0
      }

      /**
       * Android looks up this CREATOR to rebuild instances, and newArray returns an array of the
       * requested size filled with nulls.
       */
      companion object CREATOR : Parcelable.Creator<FileInfo> {
            override fun createFromParcel(parcel: Parcel): FileInfo {
                  return FileInfo(parcel)
            }

            override fun newArray(size: Int): Array<FileInfo?> {
                  return arrayOfNulls(size)
            }
      }
}
