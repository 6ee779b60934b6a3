package com.raldador.ttjz.ui.edit_ledger

/**
 * @Description: 关闭编辑账本的页面
 */
class EditPublicLedgerCloseEvent
