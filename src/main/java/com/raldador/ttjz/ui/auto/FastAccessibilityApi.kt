package com.raldador.ttjz.ui.auto

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.GestureDescription
import android.content.Context
import android.graphics.Path
import android.os.Build
import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import com.raldador.ttjz.bean.AnalyzeSourceResult
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.NodeWrapper
import com.raldador.ttjz.utils.Utils
import java.math.BigDecimal

var currentText: String? = null

fun isAccessibilityEnable(): Boolean {
    return MyAccessibilityService.isServiceEnable()
}

fun requireAccessibility() {
    MyAccessibilityService.requireAccessibility()
}

fun jumpAccessibilityServiceSettings(){
    MyAccessibilityService.jumpAccessibilityServiceSettings()
}

fun performAction(action: Int): Boolean {
    return MyAccessibilityService.require.performGlobalAction(action)
}

fun back(): Boolean {
    return performAction(AccessibilityService.GLOBAL_ACTION_BACK)
}

fun home(): Boolean {
    return performAction(AccessibilityService.GLOBAL_ACTION_HOME)
}

fun recent(): Boolean {
    return performAction(AccessibilityService.GLOBAL_ACTION_RECENTS)
}

fun powerDialog(): Boolean {
    return performAction(AccessibilityService. GLOBAL_ACTION_POWER_DIALOG)
}

fun notificationBar(): Boolean {
    return performAction(AccessibilityService. GLOBAL_ACTION_NOTIFICATIONS)
}

fun quickSettings(): Boolean {
    return performAction(AccessibilityService. GLOBAL_ACTION_QUICK_SETTINGS)
}

fun lockScreen(): Boolean {
    return performAction(AccessibilityService. GLOBAL_ACTION_LOCK_SCREEN)
}

fun splitScreen(): Boolean {
    return performAction(AccessibilityService. GLOBAL_ACTION_TOGGLE_SPLIT_SCREEN)
}

/**
 * Blocks the calling thread for the full time.
 */
fun sleep(millis: Long) {
    Thread.sleep(millis)
}

fun NodeWrapper?.click(gestureClick: Boolean = true,duration:Long = 200) {
    this?.let { node ->
        if (gestureClick) {
            // The tap lands on the centre of the node's bounds, using integer division. Example:
            // left 100, right 300 gives x 200. A node without bounds gets no gesture.
            node.bounds?.let { bounds ->
                val x = (bounds.left + bounds.right) / 2
                val y = (bounds.top + bounds.bottom) / 2
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    TODO("VERSION.SDK_INT < N")
                }
                // The gesture holds for duration ms starting at 0. The callback does nothing
                // beyond the default behaviour.
                MyAccessibilityService.require.dispatchGesture(GestureDescription.Builder().apply {
                    addStroke(
                        GestureDescription.StrokeDescription(
                            Path().apply { moveTo(x.toFloat(), y.toFloat()) },
                            0,
                            duration
                        )
                    )
                }.build(),object : AccessibilityService.GestureResultCallback() {
                    override fun onCompleted(gestureDescription: GestureDescription?) {
                        super.onCompleted(gestureDescription)
                    }
                },null)
            }
        } else {
            node.nodeInfo?.let { nodeInfo ->
                var info: AccessibilityNodeInfo? = nodeInfo
                // Walks up at most 10 ancestors to find a clickable node and returns silently if
                // none is found. A duration of 1000 or more picks ACTION_LONG_CLICK.
                for (i in 0 until 10) {
                    if (info == null) {
                        return
                    }
                    if (info.isClickable) {
                        if (duration >= 1000)
                            info.performAction(AccessibilityNodeInfo.ACTION_LONG_CLICK)
                        else
                            info.performAction(AccessibilityNodeInfo.ACTION_CLICK)
                        return
                    }
                    info = info.parent
                }
            }
        }
    }
}

/**
 * The default of 1000 makes the node-action path use ACTION_LONG_CLICK. The gesture path simply
 * holds for 1000 ms.
 */
fun NodeWrapper?.longClick(gestureClick: Boolean = true,duration:Long = 1000) {
    this?.let { node ->
        node.click(gestureClick,duration)
    }
}

fun NodeWrapper?.scrollForward(isForward: Boolean = true) {
    this?.let { node ->
        node.nodeInfo?.let { nodeInfo ->
            var info: AccessibilityNodeInfo? = nodeInfo
            // Same 10-level walk up, looking for the nearest scrollable ancestor.
            for (i in 0 until 10) {
                if (info == null) {
                    return
                }
                if (info.isScrollable) {
                    if (isForward)
                        info.performAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD)
                    else
                        info.performAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD)
                    return
                }
                info = info.parent
            }
        }
    }
}

fun NodeWrapper?.backward() {
    this?.let { node ->
        node.scrollForward(false)
    }
}

/**
 * The receiver node is not used. Coordinates are in screen pixels, and below N nothing is
 * dispatched.
 */
fun NodeWrapper?.swipe(startX:Int, startY:Int, endX:Int, endY:Int,duration:Long = 1000) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        MyAccessibilityService.require.dispatchGesture(GestureDescription.Builder().apply {
            addStroke(
                GestureDescription.StrokeDescription(
                    Path().apply {
                        moveTo(startX.toFloat(), startY.toFloat())
                        lineTo(endX.toFloat(),endY.toFloat())
                    },
                    0,
                    duration
                )
            )
        }.build(),object : AccessibilityService.GestureResultCallback() {
            override fun onCompleted(gestureDescription: GestureDescription?) {
                super.onCompleted(gestureDescription)
            }
        },null)
    }
}

fun NodeWrapper?.input(content: String) {
    this?.let { node ->
        node.nodeInfo?.let { nodeInfo ->
            var info: AccessibilityNodeInfo? = nodeInfo
            // ACTION_SET_TEXT replaces the whole text of the nearest editable node within 10
            // levels. It does not append.
            for (i in 0 until 10) {
                if (info == null) {
                    return
                }
                if (info.isEditable) {
                    info.performAction(
                        AccessibilityNodeInfo.ACTION_SET_TEXT,
                        Bundle().also {
                            it.putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, content)
                        }
                    )
                    return
                }
                info = info.parent
            }
        }
    }
}

/**
 * 根据文本，查找第一个符合条件的节点
 */
fun AnalyzeSourceResult.findNodeByText(
    text: String, textAllMatch: Boolean = false,
    includeDesc: Boolean = false, descAllMatch: Boolean = false,
    enableRegular: Boolean = false
): NodeWrapper? {
    // Regex mode ignores textAllMatch and descAllMatch. An invalid pattern makes Regex throw.
    // Within each node the text is tested before the description.
    if (enableRegular) {
        val regex = Regex(text)
        for (n in nodes) {
            if (!n.text.isNullOrBlank()) {
                if (regex.find(n.text!!) != null) {
                    return n
                }
            }
            if (includeDesc && !n.description.isNullOrBlank()) {
                if (regex.find(n.description!!) != null) {
                    return n
                }
            }
        }
    } else {
        for (n in nodes) {
            if (!n.text.isNullOrBlank()) {
                if (textAllMatch) {
                    if (text == n.text) {
                        return n
                    }
                } else {
                    // In substring mode an empty search string matches every node with non-blank
                    // text.
                    if (n.text!!.contains(text)) {
                        return n
                    }
                }
            }
            if (includeDesc && !n.description.isNullOrBlank()) {
                if (descAllMatch) {
                    if (text == n.description) {
                        return n
                    }
                } else {
                    if (n.description!!.contains(text)) {
                        return n
                    }
                }
            }
        }
    }
    return null
}

/**
 * 根据限定条件查找节点列表
 */
fun AnalyzeSourceResult.findNodesByText(
    text: String, textAllMatch: Boolean = false,
    includeDesc: Boolean = false, descAllMatch: Boolean = false,
    enableRegular: Boolean = false
): AnalyzeSourceResult {
    val nodeList = AnalyzeSourceResult()
    if (enableRegular) {
        val regex = Regex(text)
        for (n in nodes) {
            if (!n.text.isNullOrBlank()) {
                if (regex.find(n.text!!) != null) {
                    nodeList.nodes.add(n)
                    // continue keeps a node from being added twice when both its text and its
                    // description match.
                    continue
                }
            }
            if (includeDesc && !n.description.isNullOrBlank()) {
                if (regex.find(n.description!!) != null) {
                    nodeList.nodes.add(n)
                    continue
                }
            }
        }
    } else {
        for (n in nodes) {
            if (!n.text.isNullOrBlank()) {
                if (textAllMatch) {
                    if (text == n.text) {
                        nodeList.nodes.add(n)
                        continue
                    }
                } else {
                    if (n.text!!.contains(text)) {
                        nodeList.nodes.add(n)
                        continue
                    }
                }
            }
            if (includeDesc && !n.description.isNullOrBlank()) {
                if (descAllMatch) {
                    if (text == n.description) {
                        nodeList.nodes.add(n)
                        continue
                    }
                } else {
                    if (n.description!!.contains(text)) {
                        nodeList.nodes.add(n)
                        continue
                    }
                }
            }
        }
    }
    return nodeList
}

/**
 * 根据id查询第一个符合条件的节点
 */
fun AnalyzeSourceResult.findNodeById(id: String): NodeWrapper? {
    for (n in nodes) {
        if (!n.id.isNullOrBlank()) {
            // Substring match, so "btn" also matches an id such as "pkg:id/btn_ok".
            if (n.id!!.contains(id)) {
                return n
            }
        }
    }
    return null
}

/**
 * 根据id查询符合条件的节点列表
 */
fun AnalyzeSourceResult.findNodesById(id: String): AnalyzeSourceResult {
    val nodeList = AnalyzeSourceResult()
    for (n in nodes) {
        if (!n.id.isNullOrBlank()) {
            if (n.id!!.contains(id)) {
                nodeList.nodes.add(n)
            }
        }
    }
    return nodeList
}

/**
 * 根据表达式，查询第一个符合的节点
 */
fun AnalyzeSourceResult.findNodeByExpression(expression:(NodeWrapper) ->Boolean): NodeWrapper? {
    for (n in nodes) {
        if(expression(n)){
            return n
        }
    }
    return null
}

/**
 * 根据表达式，查询符合的节点列表
 */
fun AnalyzeSourceResult.findNodesByExpression(expression:(NodeWrapper) ->Boolean): AnalyzeSourceResult {
    val nodeList = AnalyzeSourceResult()
    for (n in nodes) {
        if(expression(n)){
            nodeList.nodes.add(n)
        }
    }
    return nodeList
}


/**
 * 查找所有文本节点
 */
fun AnalyzeSourceResult.findAllTextNode(includeDesc:Boolean = false): AnalyzeSourceResult {
    val nodeList = AnalyzeSourceResult()
    for (n in nodes) {
        // The description is only checked when the text is blank.
        if(!n.text.isNullOrBlank()){
            nodeList.nodes.add(n)
        }else if(includeDesc){
            if(!n.description.isNullOrBlank()){
                nodeList.nodes.add(n)
            }
        }
    }
    return nodeList
}

fun AnalyzeSourceResult.findWechatInfo1(context: Context): Bill? {
    var billData: Bill? = null
    var amount:BigDecimal = BigDecimal(0)
    var hasSuccess = false
    var exit = false
    var s = "微信1\n"
    var categoryName: String? = null
    for (n in nodes) {
        if (!n.description.isNullOrBlank()) {
            // Exit markers use continue rather than break. The scan still finishes, but any marker
            // blocks the bill.
            if (n.description == "聊天信息" ||
                n.description == "切换到发消息" ||
                n.description == "切换到按住说话" ||
                n.description == "搜索"
            ) {
                exit = true
                continue
            }
        }
        if (!n.text.isNullOrBlank() && n.text == "朋友圈") {
            exit = true
            continue
        } else if (!n.text.isNullOrBlank() && n.text!!.contains("发表于")) {
            exit = true
            continue
        }
        if (!n.text.isNullOrBlank() || !n.description.isNullOrBlank()) {
            s += "description:" + n.description + "  text:" + n.text + "\n"
        }

        if (!hasSuccess) {
            if (!n.text.isNullOrBlank() && n.text!!.contains("支付成功")) {
                hasSuccess = true
            }
        }
        // Only texts from the "支付成功" node onward are parsed for an amount, including that node
        // itself.
        if (hasSuccess) {
            if (!n.text.isNullOrBlank()) {
                if(amount == BigDecimal(0)){
                    try {
                        amount = checkAmount(n.text!!)
                    } catch (e: Exception) {

                    }
                }
            }
        }
        if(!n.text.isNullOrEmpty()){
            categoryName = checkCategory(n.text!!,categoryName)
        }
    }
    if (hasSuccess && !exit) {
        // The amount must be positive, so an amount taken from "支出" never produces a bill here.
        if(amount > BigDecimal(0)){
            val now = System.currentTimeMillis()
            s += "bill: amount: $amount, timeLong: $now\n"
            billData = Bill(
                amount = amount.toString(),
                isIncome = true,
                timeLong = now,
                date = Utils.getDateFromTimeMillis2(now),
                categoryName = categoryName
            )
        }
    }
    return billData
}

fun AnalyzeSourceResult.findWechatInfo2(context: Context): Bill? {
    var billData: Bill? = null
    var orderNo: String? = null
    var amount:BigDecimal = BigDecimal(0)
    var note: String? = null
    var timeLong: Long? = null
    var exit = false
    var s = "微信2\n"
    var index = 0
    val size = nodes.size
    var categoryName:String? = null

    for (n in nodes) {
        val text = n.text
        val desc = n.description
        if (!desc.isNullOrBlank()) {
            if (n.description == "聊天信息" ||
                n.description == "切换到发消息" ||
                n.description == "切换到按住说话" ||
                n.description == "搜索"
            ) {
                exit = true
                break
            }
        }
        if (!n.text.isNullOrBlank() && n.text == "朋友圈") {
            exit = true
            break
        } else if (!n.text.isNullOrBlank() && n.text!!.contains("发表于")) {
            exit = true
            break
        }

        if (text.isNullOrBlank()) {
            index++
            continue
        }
        s += text + "\n"

        if(amount == BigDecimal(0)){
            try {
                amount = checkAmount(text)
            } catch (e: Exception) {

            }
        }

        if (timeLong == null) {
            if (text.contains("时间")) {
                if (size > index + 1) {
                    for (i in (index + 1) until size) {
                        // Tries date format 5 first, then format 6, on each later node until one
                        // parses.
                        timeLong = Utils.getTimeMillisFromDate5(nodes[i].text)
                        if (timeLong == null) {
                            timeLong = Utils.getTimeMillisFromDate6(nodes[i].text)
                        }
                        if (timeLong != null) {
                            break
                        }
                    }
                }
            }
        }
        if (orderNo.isNullOrEmpty()) {
            if (text.contains("单号")) {
                if (size > index + 1) {
                    for (i in (index + 1) until size) {
                        if (!nodes[i].text.isNullOrEmpty()) {
                            orderNo = nodes[i].text
                            break
                        }
                    }
                }
            }
        }
        if (note.isNullOrEmpty()) {
            if (text.contains("付款方留言")) {
                if (size > index + 1) {
                    for (i in (index + 1) until size) {
                        if (!nodes[i].text.isNullOrEmpty()) {
                            note = nodes[i].text
                            break
                        }
                    }
                }
            }
        }
        categoryName = checkCategory(text,categoryName)
        index++
    }
    // The amount string keeps its minus sign here, because toString is used without abs.
    if (!exit && amount != BigDecimal(0) && timeLong != null && !orderNo.isNullOrEmpty()) {
        billData = Bill(
            amount = amount.toString(),
            isIncome = amount < BigDecimal(0),
            timeLong = timeLong,
            date = Utils.getDateFromTimeMillis2(timeLong),
            note = note,
            categoryName = categoryName
        )
    }
    return billData
}

fun AnalyzeSourceResult.findWechatInfo3(context: Context): Bill? {
    var billData: Bill? = null
    var amount:BigDecimal = BigDecimal(0)
    var transTimeLong: Long? = null
    var exit = false
    var zhuanzhang = false
    var isIncome = false
    var categoryName:String? = null

    var index = 0
    val size = nodes.size
    for (n in nodes) {
        val text = n.text
        val desc = n.description
        if (!desc.isNullOrBlank()) {
            if (n.description == "聊天信息" ||
                n.description == "切换到发消息" ||
                n.description == "切换到按住说话" ||
                n.description == "搜索"
            ) {
                exit = true
                break
            }
        }
        if (!n.text.isNullOrBlank() && n.text == "朋友圈") {
            exit = true
            break
        } else if (!n.text.isNullOrBlank() && n.text!!.contains("发表于")) {
            exit = true
            break
        }
        if (text.isNullOrBlank()) {
            index++
            continue
        }
        if (!zhuanzhang) {
            if (text.contains("你已收款，")) {
                zhuanzhang = true
                isIncome = false
            }else{
                if (!zhuanzhang) {
                    if (text.contains("收款")) {
                        zhuanzhang = true
                        // Income is marked only when the "收款" text starts with "待". The choice
                        // between "转账时间" and "收款时间" below depends on this flag.
                        isIncome = text.startsWith("待")
                    }
                }
            }
        }
        if (zhuanzhang) {
            if(amount == BigDecimal(0)){
                try {
                    amount = checkAmount(text)
                } catch (e: Exception) {

                }
            }
        }
        if (transTimeLong == null && isIncome) {
            if (text.contains("转账时间")) {
                if (size > index + 1) {
                    for (i in (index + 1) until size) {
                        transTimeLong = Utils.getTimeMillisFromDate5(nodes[i].text)
                        if (transTimeLong == null) {
                            transTimeLong = Utils.getTimeMillisFromDate6(nodes[i].text)
                        }
                        if (transTimeLong != null) {
                            break
                        }
                    }
                }
            }
        }
        if (transTimeLong == null && !isIncome) {
            if (text.contains("收款时间")) {
                if (size > index + 1) {
                    for (i in (index + 1) until size) {
                        transTimeLong = Utils.getTimeMillisFromDate5(nodes[i].text)
                        if (transTimeLong == null) {
                            transTimeLong = Utils.getTimeMillisFromDate6(nodes[i].text)
                        }
                        if (transTimeLong != null) {
                            break
                        }
                    }
                }
            }
        }
        categoryName = checkCategory(text,categoryName)

        index++
    }

    if (!exit && amount != BigDecimal(0) && transTimeLong != null) {
        billData = Bill(
            amount = amount.toString(),
            isIncome = isIncome,
            timeLong = transTimeLong,
            date = Utils.getDateFromTimeMillis2(transTimeLong),
            categoryName = categoryName
        )
    }
    return billData
}

fun AnalyzeSourceResult.findWechatInfo4(context: Context): Bill? {
    var billData: Bill? = null
    var amount:BigDecimal = BigDecimal(0)
    var exit = false
    var categoryName:String? = null
    for (n in nodes) {
        if (!n.description.isNullOrBlank()) {
            if (n.description == "聊天信息" ||
                n.description == "切换到发消息" ||
                n.description == "切换到按住说话" ||
                n.description == "搜索"
            ) {
                exit = true
                continue
            }
        }
        if (!n.text.isNullOrBlank() && n.text == "朋友圈") {
            exit = true
            continue
        } else if (!n.text.isNullOrBlank() && n.text!!.contains("发表于")) {
            exit = true
            continue
        }
        val text = n.text
     // The amount is read from the same text as "等待对方领取", between "金额" and "元". A later matching
     // text overwrites it, because there is no zero check.
     if (!text.isNullOrBlank() && text.contains("等待对方领取")) {
         try {
             if(text.contains("金额")){
                 var amountText = text.split("金额")[1]
                 amountText = if(amountText.contains("元")){
                     amountText.split("元")[0]
                 }else{
                     amountText
                 }
                 amount = BigDecimal(amountText)
             }
         }catch (e:Exception){

         }
         // The category is forced to "红包" and checkCategory is never consulted.
         categoryName = "红包"
    }
    }
    if (!exit && amount > BigDecimal(0)) {
        val timeLong = System.currentTimeMillis()
        val date = Utils.getDateFromTimeMillis2(timeLong)
        billData = Bill(
            amount = amount.toString(),
            isIncome = true,
            timeLong = timeLong,
            date = date,
            categoryName = categoryName
        )
    }
    return billData
}

fun AnalyzeSourceResult.findAlipayInfo1(context: Context): Bill? {
    var billData: Bill? = null
    var amount:BigDecimal = BigDecimal(0)
    var hasSuccess = false
    var exit = false
    var s = "支付宝1\n"
    var categoryName:String? = null

    for (n in nodes) {
        var text = n.text

        if (!n.description.isNullOrBlank()) {
            if (n.description == "聊天设置" ) {
                exit = true
                continue
            }
        }
        if (text.isNullOrBlank()) {
            continue
        }
        s += text + "\n"
        // Any text containing "消息" aborts the bill, even as part of a longer text.
        if (text!!.contains("消息")) {
            exit = true
            continue
        }

        if (!hasSuccess) {
            if (text.contains("支付成功") || text.contains("转账成功")) {
                hasSuccess = true
            }
        }
        if (hasSuccess) {
            if (!text.isNullOrBlank()) {
                if(amount == BigDecimal(0)){
                    try {
                        amount = checkAmount(text)
                    } catch (e: Exception) {

                    }
                }
            }
        }
        if(!text.isNullOrEmpty()){
            categoryName = checkCategory(text,categoryName)
        }

    }
    if (hasSuccess && !exit) {
        if(amount > BigDecimal(0)){
            val now = System.currentTimeMillis()
            billData = Bill(
                amount = amount.toString(),
                isIncome = true,
                timeLong = now,
                date = Utils.getDateFromTimeMillis2(now),
                categoryName = categoryName
            )
        }
    }
    return billData
}

fun AnalyzeSourceResult.findAlipayInfo2(context: Context): Bill? {
    var billData: Bill? = null
    var note: String? = null
    var timeLong: Long? = null
    var amount:BigDecimal = BigDecimal(0)
    var billDetail = false
    var exit = false
    var s = "支付宝2\n"
    var index = 0
    val size = nodes.size
    var categoryName:String? = null

    for (n in nodes) {
        val text = n.text
        if (!n.description.isNullOrBlank()) {
            if (n.description == "聊天设置" ) {
                exit = true
                break
            }
        }
        if(text.isNullOrBlank()){
            index++
            continue
        }
        s += text + "\n"
        if (text.contains("消息")) {
            exit = true
            break
        }
        // Only nodes from the "账单详情" node onward feed the amount, time, note and category.
        if(!billDetail){
            if (!n.text.isNullOrBlank()) {
                if (n.text!!.contains("账单详情")) { //账单详情
                    billDetail = true
                }
            }
        }
        if (billDetail) {
            if(amount == BigDecimal(0)){
                try {
                    amount = checkAmount(text)
                } catch (e: Exception) {

                }
            }
            if (timeLong == null) {
                if (text.contains("时间")) {
                    if (size > index + 1) {
                        for (i in (index + 1) until size) {
                            // The parsers run in reverse order compared to the WeChat scans:
                            // format 6 first, then format 5.
                            timeLong = Utils.getTimeMillisFromDate6(nodes[i].text)
                            if (timeLong == null) {
                                timeLong = Utils.getTimeMillisFromDate5(nodes[i].text)
                            }
                            if (timeLong != null) {
                                break
                            }
                        }
                    }
                }
            }
            if (note.isNullOrEmpty()) {
                // "标签和备注" is excluded so the section heading is not taken as the note label.
                if (text.contains("备注")&&!text.contains("标签和备注")) {
                    if (size > index + 1) {
                        for (i in (index + 1) until size) {
                            if (!nodes[i].text.isNullOrEmpty()) {
                                note = nodes[i].text
                                break
                            }
                        }
                    }
                }
            }

            categoryName = checkCategory(text,categoryName)
        }
        index++
    }
    if (!exit && amount != BigDecimal(0) && timeLong != null && billDetail) {
        billData = Bill(
            amount = amount.toString(),
            isIncome = amount < BigDecimal(0),
            timeLong = timeLong,
            date = Utils.getDateFromTimeMillis2(timeLong),
            note = note,
            categoryName = categoryName
        )
    }
    return billData
}


fun AnalyzeSourceResult.findWechatInfo(context: Context): Bill? {
    var billData: Bill? = null
    var orderNo: String? = null
    var note: String? = null
    var timeLong: Long? = null
    var transTimeLong: Long? = null
    var amount = BigDecimal(0)

    var hasZhuanzhang = false
    var isIncome = true

    var hasSuccess = false
    var hasHongbao = false
    var hasTotal = false

    var exit = false
    var s = "微信2\n"
    // hongbaoIndex and amountIndex start at different sentinels. Their difference is only used
    // when hasHongbao is true.
    var hongbaoIndex = -1
    var amountIndex = -2
    // Indexes into nodes for the look-ahead searches. It must rise on every path that moves to the
    // next node, including the skip of empty texts, or nodes[index + 1] would point at the wrong
    // node.
    var index = 0
    // 仅统计非空文本节点的序号
    var textIndex = 0
    val size = nodes.size
    var categoryName:String? = null

    var waitDesc = false
    for (n in nodes) {
        if (!n.description.isNullOrBlank()) {
            s += "description: " + n.description + "\n"
            if (n.description == "聊天信息" ||
                n.description == "切换到发消息" ||
                n.description == "切换到按住说话" ||
                n.description == "搜索"
            ) {
                exit = true
                break
            }
        }

        val text = n.text
        if (text.isNullOrEmpty()) {
            index++;
            continue
        }
        if (text == "朋友圈") {
            exit = true
            break
        }


        if (text!!.contains("发表于")) {
            exit = true
            break
        }

        if (text.contains("塞钱进红包")) {
            exit = true
            break
        }
        s += text + "\n"

        if (!hasSuccess) {
            if (text.contains("支付成功")) {
                hasSuccess = true
            }
        }
        // "你已收款，" must be tested before the general "收款", because it also contains "收款" and would
        // otherwise be marked as income.
        if (!hasZhuanzhang) {
            if (text.contains("你已收款，")) {
                isIncome = false
                hasZhuanzhang = true
            }  else if (!hasZhuanzhang) {
            if (text.contains("收款")) {
                hasZhuanzhang = true
                isIncome = true
            }
        }
        }
        if (!waitDesc) {
            if (text.contains("等待对方领取") ) {
                waitDesc = true
            }
        }
        if (!hasHongbao) {
            if (text.contains("的红包")) {
                hongbaoIndex = textIndex
                hasHongbao = true
            }
        }

        try {
            // Only the first text that parses to a nonzero amount is used. A text that parses to
            // zero leaves amount at 0, so scanning goes on. hasTotal remembers whether that text
            // contained "共".
            if (amount == BigDecimal(0)) {
               amount = checkAmount(text)
                if(amount != BigDecimal(0)) {
                    hasTotal = text.contains("共")
                    amountIndex = textIndex
                }
            }
        } catch (e: Exception) {
        }

        // Which time label is used depends on isIncome at the moment the label is read. The
        // look-ahead takes the first later node that either date parser accepts.
        if (transTimeLong == null && isIncome ) {
            if (text.contains("转账时间")) {
                if (size > index + 1) {
                    for (i in (index + 1) until size) {
                        transTimeLong = Utils.getTimeMillisFromDate5(nodes[i].text)
                        if (transTimeLong == null) {
                            transTimeLong = Utils.getTimeMillisFromDate6(nodes[i].text)
                        }
                        if (transTimeLong != null) {
                            break
                        }
                    }
                }
            }
        }
        if (transTimeLong == null &&  !isIncome) {
            if (text.contains("收款时间")) {
                if (size > index + 1) {
                    for (i in (index + 1) until size) {
                        transTimeLong = Utils.getTimeMillisFromDate5(nodes[i].text)
                        if (transTimeLong == null) {
                            transTimeLong = Utils.getTimeMillisFromDate6(nodes[i].text)
                        }
                        if (transTimeLong != null) {
                            break
                        }
                    }
                }
            }
        }

        if (timeLong == null) {
            // "时间" is also part of "转账时间" and "收款时间", so timeLong may come from the same node as
            // transTimeLong.
            if (text.contains("时间")) {
                if (size > index + 1) {
                    for (i in (index + 1) until size) {
                        timeLong = Utils.getTimeMillisFromDate5(nodes[i].text)
                        if (timeLong == null) {
                            timeLong = Utils.getTimeMillisFromDate6(nodes[i].text)
                        }
                        if (timeLong != null) {
                            break
                        }
                    }
                }
            }
        }
        if (orderNo.isNullOrEmpty()) {
            if (text.contains("单号")) {
                if (size > index + 1) {
                    for (i in (index + 1) until size) {
                        // The order number is the first non-empty text after the label, whatever
                        // it contains.
                        if (!nodes[i].text.isNullOrEmpty()) {
                            orderNo = nodes[i].text
                            break
                        }
                    }
                }
            }
        }
        if (note.isNullOrEmpty()) {
            if (text.contains("留言") || text.contains("说明")) {
                if (size > index + 1) {
                    for (i in (index + 1) until size) {
                        if (!nodes[i].text.isNullOrEmpty()) {
                            note = nodes[i].text
                            break
                        }
                    }
                }
            }
        }
        categoryName = checkCategory(text,categoryName)
        textIndex++
        index++
    }
    // This global is overwritten on every call, so it only holds the summary of the latest scan.
    currentText = s + "bill: hasSuccess: $hasSuccess, " +
            "hasZhuanzhang: $hasZhuanzhang, hasHongbao: $hasHongbao, amount: $amount, " +
            "timeLong: $timeLong, order: $orderNo\n"
    val now = System.currentTimeMillis()
    if (!exit) {
       // Bills are tried in priority order. First comes a full detail screen that has an amount, a
       // time and an order number, stamped with that time. If that fails, the fallbacks are tried:
       // a success page stamped now, then a transfer stamped with its own time, then a red packet
       // stamped now. The exit flag stops all of them.
       if(amount != BigDecimal(0) && timeLong != null) {
            if (!orderNo.isNullOrEmpty()) {
                billData = Bill(
                    amount = amount.abs().toString(),
                    isIncome = amount.compareTo(BigDecimal(0))<0,
                    timeLong = timeLong,
                    date = Utils.getDateFromTimeMillis2(timeLong),
                    note = note,
                    categoryName = categoryName
                )
            }
        }
        if(billData == null){
            if (hasSuccess && amount != BigDecimal(0)) {
                billData = Bill(
                    amount = amount.abs().toString(),
                    isIncome = true,
                    timeLong = now,
                    date = Utils.getDateFromTimeMillis2(now),
                    note = note,
                    categoryName = categoryName
                )
            } else if (hasZhuanzhang && amount != BigDecimal(0) && transTimeLong != null) {
                billData = Bill(
                    amount = amount.abs().toString(),
                    isIncome = isIncome,
                    timeLong = transTimeLong,
                    date = Utils.getDateFromTimeMillis2(transTimeLong),
                    note = note,
                    categoryName = categoryName
                )
            } else if (hasHongbao && amount != BigDecimal(0) && (amountIndex - hongbaoIndex) < 4) {
                billData = Bill(
                    amount = amount.abs().toString(),
                    isIncome = waitDesc || hasTotal,
                    timeLong = now,
                    date = Utils.getDateFromTimeMillis2(now),
                    note = note,
                    categoryName = categoryName
                )
            }
        }
    }
    return billData
}

fun AnalyzeSourceResult.findAlipayInfo(context: Context): Bill? {
    var billData: Bill? = null
    var note: String? = null
    var timeLong: Long? = null
    var amount: BigDecimal = BigDecimal(0)

    var hasSuccess = false

    var hasDetail = false
    var hasHongbao = false
    var isIncome = true

    var s = "支付宝\n"
    var index = 0
    val size = nodes.size
    var categoryName:String? = null

    var skip = false
    for (n in nodes) {
        if(!n.description.isNullOrBlank()) {
            s += "description: " + n.description + "\n"
            if (n.description == "聊天设置" ) {
                skip = true
                break
            }
        }

        val text = n.text
        if(text.isNullOrEmpty()){
            index++
            continue
        }
        // Equality, not substring, is used here and for the success and detail labels. So "消息"
        // aborts only as a whole text, unlike findAlipayInfo1.
        if (text == "消息") {
            skip = true
            break
        }
        s += text + "\n"
        if (!hasSuccess) {
            if (text == "支付成功" || text == "转账成功") {
                hasSuccess = true
            }
        }
        if (!hasDetail) {
            if (text == "账单详情") { //账单详情
                hasDetail = true
            }
        }

        if (!hasHongbao) {
            // "领取成功" is tested before "发的红包", so a screen showing both is recorded with isIncome
            // false.
            if (text.contains("领取成功")) {
                isIncome = false
                hasHongbao = true
            } else if (text.contains("发的红包")) {
                hasHongbao = true
                isIncome = true
            }
        }

        try {
            if (amount == BigDecimal(0)) {
                amount = checkAmount(text)
            }
        } catch (e: Exception) {
        }
        if (timeLong == null) {
            if (text.contains("时间")) {
                if (size > index + 1) {

                    for (i in (index + 1) until size) {
                        timeLong = Utils.getTimeMillisFromDate5(nodes[i].text)
                        if (timeLong == null) {
                            timeLong = Utils.getTimeMillisFromDate6(nodes[i].text)
                        }
                        if (timeLong != null) {
                            break
                        }
                    }
                }
            }
        }
        if (note.isNullOrEmpty()) {
            if (text.contains("备注")&&!text.contains("标签和备注")) {
                if (size > index + 1) {
                    for (i in (index + 1) until size) {
                        if (!nodes[i].text.isNullOrEmpty()) {
                            note = nodes[i].text
                            break
                        }
                    }
                }
            }
        }

        categoryName = checkCategory(text,categoryName)
        index++
    }
    currentText = s + "bill: hasSuccess: $hasSuccess, hasDetail: $hasDetail, hasHongbao: $hasHongbao, amount: $amount, timeLong: $timeLong\n"

    if (!skip) {
        val now = System.currentTimeMillis()
        // A detail screen needs a parsed time. Otherwise a success page or a red packet is stamped
        // with the current time. The detail case takes isIncome from the sign, the same way as the
        // WeChat scan.
        if (hasDetail && amount != BigDecimal(0) && timeLong != null) {
            billData = Bill(
                amount = amount.abs().toString(),
                isIncome = amount.compareTo(BigDecimal(0))<0,
                timeLong = timeLong,
                date = Utils.getDateFromTimeMillis2(timeLong),
                note = note,
                categoryName = categoryName
            )
        } else if (hasSuccess && amount != BigDecimal(0)) {
            billData = Bill(
                amount = amount.abs().toString(),
                isIncome = true,
                timeLong = now,
                date = Utils.getDateFromTimeMillis2(now),
                note = note,
                categoryName = categoryName
            )
        } else if (hasHongbao && amount != BigDecimal(0)) {
            billData = Bill(
                amount = amount.abs().toString(),
                isIncome = isIncome,
                timeLong = now,
                date = Utils.getDateFromTimeMillis2(now),
                note = note,
                categoryName = categoryName
            )
        }
    }
    return billData
}

// 从文本中解析金额，支出记为负数
fun checkAmount(text: String):BigDecimal{
    var amountStr = text
    var isEx = false
    // Markers are tried in a fixed order and only the first one found is used. Whatever remains
    // must parse as a BigDecimal, or the constructor throws NumberFormatException, which every
    // caller catches and ignores. Example: "支出12.50元" takes the text after "支出", cuts it at "元" to
    // get "12.50", and returns -12.50. "¥8.00" returns 8.00. Text with no marker is parsed whole,
    // so "3.5" gives 3.5.
    if (amountStr.contains("共")) {
        amountStr = text.split("共")[1]
        if (amountStr.contains("/")) {
            amountStr = text.split("/")[1]
            if (amountStr.contains("元")) {
                amountStr = amountStr.split("元")[0]
            }
        }else{
            if (amountStr.contains("元")) {
                amountStr = amountStr.split("元")[0]
            }
        }
    }else if (amountStr.contains("金额")) {
        amountStr = text.split("金额")[1]
        if (amountStr.contains("元")) {
            amountStr = amountStr.split("元")[0]
        }
    }else if (amountStr.contains("支出")) {
        amountStr = text.split("支出")[1]
        if (amountStr.contains("元")) {
            amountStr = amountStr.split("元")[0]
        }
        isEx = true
    }
    else if (amountStr.contains("收入")) {
        amountStr = text.split("收入")[1]
        if (amountStr.contains("元")) {
            amountStr = amountStr.split("元")[0]
        }
    }
    else if (amountStr.contains("元")) {
        amountStr = text.split("元")[0]
    }
    else if (amountStr.contains("¥")) {
        amountStr = text.split("¥")[1]
    }else if (amountStr.contains("￥")) {
        amountStr = text.split("￥")[1]
    }

    // The sign is added as a text prefix, so only amounts found after "支出" come back negative.
    // Callers read that sign to decide isIncome.
    return if (isEx) BigDecimal("-$amountStr") else BigDecimal(amountStr)
}

fun checkCategory(text: String,categoryName: String?):String? {
    // Once a category is set, later texts cannot change it, so the first matching node in screen
    // order decides.
    if(categoryName != null){
        return categoryName
    }
    var cat:String? = null
    // Matching is by substring and the first branch that matches wins. Text containing both "红包"
    // and "转账" gets "红包". A single "吃" or "烟" anywhere is enough for its branch. Returns null when
    // nothing matches, which lets the caller try the next node.
    if(text.contains("红包")){
        cat = "红包"
    }else if(text.contains("转账")){
        cat = "转账"
    }else if(text.contains("日用")){
        cat = "日用"
    }else if(text.contains("买菜")){
        cat = "买菜"
    }else if(text.contains("蔬菜")){
        cat = "蔬菜"
    }else if(text.contains("饮品")){
        cat = "饮品"
    }else if(text.contains("水果")){
        cat = "水果"
    }else if(text.contains("零食")){
        cat = "零食"
    }else if(text.contains("服饰")){
        cat = "服饰"
    }else if(text.contains("运动")){
        cat = "运动"
    }else if(text.contains("娱乐")){
        cat = "娱乐"
    }else if(text.contains("话费")){
        cat = "话费"
    }else if(text.contains("美容")){
        cat = "美容"
    }else if(text.contains("房租")){
        cat = "房租"
    }else if(text.contains("房贷")){
        cat = "房贷"
    }else if(text.contains("住房")){
        cat = "住房"
    }else if(text.contains("社交")){
        cat = "社交"
    }else if(text.contains("礼物")){
        cat = "礼物"
    }else if(text.contains("旅行")){
        cat = "旅行"
    }else if(text.contains("烟")||text.contains("酒")){
        cat = "烟酒"
    }else if(text.contains("快递")){
        cat = "快递"
    }else if(text.contains("追星")){
        cat = "追星"
    }else if(text.contains("游戏")){
        cat = "游戏"
    }else if(text.contains("数码")){
        cat = "数码"
    }else if(text.contains("电影")){
        cat = "电影票"
    }else if(text.contains("汽车")){
        cat = "汽车"
    }else if(text.contains("摩托")){
        cat = "摩托"
    }else if(text.contains("加油")){
        cat = "加油费"
    }else if(text.contains("医疗")){
        cat = "医疗"
    }else if(text.contains("书籍")){
        cat = "书籍"
    }else if(text.contains("学习")){
        cat = "学习"
    }else if(text.contains("宠物")){
        cat = "宠物"
    }else if(text.contains("水费")){
        cat = "水费"
    }else if(text.contains("电费")){
        cat = "电费"
    }else if(text.contains("燃气费")){
        cat = "燃气费"
    }else if(text.contains("育儿")){
        cat = "育儿"
    }else if(text.contains("长辈")){
        cat = "长辈"
    }else if(text.contains("租赁")){
        cat = "租赁"
    }else if(text.contains("办公")){
        cat = "办公"
    }else if(text.contains("维修")){
        cat = "维修"
    }else if(text.contains("彩票")){
        cat = "彩票"
    }else if(text.contains("捐赠")){
        cat = "捐赠"
    }else if(text.contains("礼金")){
        cat = "礼金"
    }else if(text.contains("还款")){
        cat = "还款"
    }else if(text.contains("借出")){
        cat = "借出"
    }else if(text.contains("麻将")){
        cat = "麻将"
    }else if(text.contains("交通")||text.contains("地铁")||text.contains("公交")||text.contains("火车")||text.contains("打车")){
        cat = "交通"
    }else if(text.contains("餐饮")||text.contains("美食")||text.contains("吃")){
        cat = "餐饮"
    }else if(text.contains("外卖")||text.contains("美团")||text.contains("饿了么")){
        cat = "外卖"
    }else if(text.contains("购物")||text.contains("淘宝")||text.contains("拼多多")||text.contains("京东")){
        cat = "购物"
    }else if(text.contains("工资")){
        cat = "工资"
    }else if(text.contains("兼职")){
        cat = "兼职"
    }else if(text.contains("生活费")){
        cat = "生活费"
    }else if(text.contains("年终奖")){
        cat = "年终奖"
    }else if(text.contains("奖学金")){
        cat = "奖学金"
    }else if(text.contains("礼金")){
        cat = "礼金"
    }else if(text.contains("分红")){
        cat = "分红"
    }else if(text.contains("理财")){
        cat = "理财"
    }else if(text.contains("退款")){
        cat = "退款"
    }else if(text.contains("借入")){
        cat = "借入"
    }else if(text.contains("卖闲置")){
        cat = "卖闲置"
    }
    else if(text.contains("还款")){
        cat = "还款"
    }
    else if(text.contains("奖金")){
        cat = "奖金"
    }
    return cat
}
