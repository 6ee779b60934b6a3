/*
 * A mutable data class of six nullable strings, all defaulting to null.
 */
package com.raldador.ttjz.bean

data class AD(var ab: String? = null,
              var hotSplashPostId: String? = null,
              var splashPostId: String? = null,
              var rewardPostId: String? = null,
              var insertPostId: String? = null,
              var insertHotPostId: String? = null
)
