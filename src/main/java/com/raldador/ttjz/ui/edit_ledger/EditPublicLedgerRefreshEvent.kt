package com.raldador.ttjz.ui.edit_ledger

/**
 * @Description: 刷新编辑账本的页面
 */
class EditPublicLedgerRefreshEvent
