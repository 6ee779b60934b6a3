package com.raldador.ttjz.bean

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The pet table kept in AppDatabase; no DAO reads it. */
@Entity
data class Pet(@PrimaryKey var id: Int = 0)
