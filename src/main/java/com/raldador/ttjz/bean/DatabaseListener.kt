/*
 * Two-step callback: startTask returns a result, which DatabaseHelper then passes to onComplete.
 */
package com.raldador.ttjz.bean

interface DatabaseListener<P> {
    fun startTask(appDatabase: AppDatabase): P
    fun onComplete(result:P)
}
