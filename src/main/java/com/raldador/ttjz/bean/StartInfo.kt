package com.raldador.ttjz.bean

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The startInfo table kept in AppDatabase; no DAO reads it. */
@Entity
data class StartInfo(@PrimaryKey var id: Int = 0)
