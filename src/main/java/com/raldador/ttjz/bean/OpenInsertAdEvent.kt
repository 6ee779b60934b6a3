package com.raldador.ttjz.bean

/**
 * Posted on RxBus when an interstitial ad may be shown on the Flutter home page.
 */
class OpenInsertAdEvent
