package com.raldador.ttjz.bean

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The petMap table kept in AppDatabase; no DAO reads it. */
@Entity
data class PetMap(@PrimaryKey var id: Int = 0)
