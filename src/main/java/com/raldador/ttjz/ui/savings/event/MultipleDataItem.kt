/*
 * Pairs an untyped row payload with a view-type code taken from the constants below.
 */
package com.raldador.ttjz.ui.savings.event

class MultipleDataItem(var data: Any?, var type: Int) {

    companion object {
        const val HEADER_DEPOSIT = 1 //头部存钱布局
        const val TITLE_CHECK_BAR = 2 //标题布局
        const val DEFAULT_ITEM = 3   //显示账单布局
        const val DEFAULT_ITEM_PLACE_HOLDER = 5   //账单占位布局
    }
}
