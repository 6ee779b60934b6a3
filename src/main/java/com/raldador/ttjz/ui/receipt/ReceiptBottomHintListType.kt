package com.raldador.ttjz.ui.receipt

import com.google.gson.reflect.TypeToken

/**
 * 账单收据底部推荐语列表类型
 */
class ReceiptBottomHintListType : TypeToken<ArrayList<String?>?>()
