package com.raldador.ttjz.bean

import androidx.room.Entity
import androidx.room.PrimaryKey

import java.util.ArrayList

/**
 * 功能描述:账本类型
 */
@Entity(tableName = "ledgers_type")
data class LedgerType (
    @PrimaryKey
    var id: Int = 0,
    var name: String? = null,
    var img: String? = null,
    var detail: String? = null,
    var list: ArrayList<DefaultCategory>? = null,
    var isPublic: Boolean = false
)
