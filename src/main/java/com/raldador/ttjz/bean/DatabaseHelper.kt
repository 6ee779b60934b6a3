package com.raldador.ttjz.bean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DatabaseHelper : CoroutineScope by MainScope() {
    fun <P> doDatabaseTask(appDatabase: AppDatabase, listener: DatabaseListener<P>) {
        launch {
            // startTask runs on the IO dispatcher, then onComplete resumes on MainScope's main
            // thread with its result.
            val result = withContext(Dispatchers.IO) {
                listener.startTask(appDatabase)
            }
            listener.onComplete(result)
        }

    }

}

/**
 * Lets callers name the result type, as in DatabaseHelper<Int>(); doDatabaseTask takes it from the
 * listener, so DatabaseHelper() works as well.
 */
fun <P> DatabaseHelper(): DatabaseHelper = DatabaseHelper()
