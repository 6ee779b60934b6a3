/*
 * Holds one chat message as a Room entity that is also Parcelable, with viewType (1 to 6) deciding
 * which kind of message it is and the isType methods reading that code. The three list fields are
 * flattened to single strings by StringListConverter when written to a Parcel, and the Parcel
 * constructor reads every field back in the exact order writeToParcel writes them. compareTo sorts
 * chats newest first by time.
 */
package com.raldador.ttjz.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.raldador.ttjz.bean.dao.StringListConverter
import com.raldador.ttjz.utils.Utils

@Entity
data class Chat(
    @PrimaryKey
    var uuid:String= Utils.createUUID(),
    var billUuid: ArrayList<String>? = null, //用于聊天滑动的详情
    var chatText:String? = null,
    var clickItem: ArrayList<String>? = null,  //点击项 - 点击两项连在一起的
    var suffixItem: ArrayList<String>? = null,  //点击项 - 限制 吃饭23一起 / 吃饭23 和 主题，无后缀【课题】
    var isUser:Boolean? = null,
    var isGreeting:Boolean? = null,
    var time:Long = System.currentTimeMillis() * 1000,
    var viewType: Int, //聊天类型 用户文字 1 / AI问候 2 / AI回复 3 / 账单 4 / AI表情 5 / 用户图文 6
    var isDelete:Boolean = false,
    var isSync:Boolean = false,
    var recordId:Int?=null,
    var emotionUrl:String? = null,  // 表情图地址
    var billDiscernImgUrl:String? = null  // 用户发送的图片地址
) : Parcelable ,Comparable<Chat>{
    /** Same as isSync, for the callers that write x.sync. */
    var sync: Boolean
        /**
         * JvmName keeps these accessors from clashing on the JVM with setSync, the setter
         * generated for isSync, and JvmSynthetic hides them from Java callers.
         */
        @JvmSynthetic @JvmName("syncAlias") get() = isSync
        @JvmSynthetic @JvmName("syncAlias") set(value) { isSync = value }
    /** Same as isDelete, for the callers that write x.delete. */
    var delete: Boolean
        @JvmSynthetic @JvmName("deleteAlias") get() = isDelete
        @JvmSynthetic @JvmName("deleteAlias") set(value) { isDelete = value }


    /** A chat of the given viewType, as ChatRepo and the manual-bill chats build it. */
    constructor(type: Int) : this(viewType = type)

    /** An AI tip: its text, viewType and clickable items; isClick is stored as isUser. */
    constructor(content: String?, statusType: Int, contentList: ArrayList<String>? = null, isClick: Boolean? = null) :
        this(chatText = content, viewType = statusType, clickItem = contentList, isUser = isClick)

    /**
     * After this call isTypeWelcome returns true, as long as suffixItem is still empty.
     */
    fun welcomeChat(){
        viewType = 2
        chatText = "Hi，我是团团，您的AI记账管家。您可以语音或文字输入内容，我帮您自动记账归类，试试这样跟我说："
        isUser = false
        clickItem = arrayListOf("吃饭23","收红包200","工资到账7000","昨天中午吃饭32，晚上打车50")
    }

    /**
     * Reads in writeToParcel's order; a null isUser or isGreeting comes back false, a null
     * recordId comes back 0, and a missing uuid gets a fresh one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()?:Utils.createUUID(),
        StringListConverter().getStringsFromString(parcel.readString()),
        parcel.readString(),
        StringListConverter().getStringsFromString(parcel.readString()),
        StringListConverter().getStringsFromString(parcel.readString()),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    fun isTypeUser():Boolean{
        return viewType == 1 // 用户文字
    }
    fun isTypeUserBillDiscern():Boolean{
        return viewType == 6 // 用户图文
    }
    fun isTypeBill():Boolean{
        return viewType == 4
    }
    fun isTypeAIChatMsgEmoji():Boolean{   // AI 表情包
        return viewType == 5
    }

    fun isTypeAIGreet():Boolean{
        return viewType == 2  // 问候 / 个性化
    }
    fun isTypeAIChat():Boolean{
        return viewType == 3   // 正常AI 回复
    }
    /**
     * An AI reply with no text and no items at all counts as still loading.
     */
    fun isTypeLoading():Boolean{
        return isTypeAIChat() &&
                (chatText.isNullOrEmpty() && clickItem.isNullOrEmpty() && suffixItem.isNullOrEmpty())
    }
    /**
     * Matches only when clickItem holds all four sample prompts that welcomeChat sets, whatever
     * their order.
     */
    fun isTypeWelcome():Boolean{   // 问候开场白，用于隐藏
        return isTypeAIGreet() &&
                (suffixItem.isNullOrEmpty() && !clickItem.isNullOrEmpty() && clickItem!!.contains("吃饭23") && clickItem!!.contains("收红包200") && clickItem!!.contains("工资到账7000") && clickItem!!.contains("昨天中午吃饭32，晚上打车50"))
    }

    // A copy, so callers cannot change billUuid through it; null when billUuid is null.
    val billUUIdList: List<String>?
        get() = billUuid?.toList()
    // 获取实际问题 空补全
    val chatStr: String
        get() = chatText ?: ""

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(StringListConverter().storeStringsToString(billUuid))
        parcel.writeString(chatText)
        parcel.writeString(StringListConverter().storeStringsToString(clickItem))
        parcel.writeString(StringListConverter().storeStringsToString(suffixItem))
        // Null and false are both written as 0, so null is not kept across a Parcel.
        parcel.writeByte(if (isUser == true) 1 else 0)
        parcel.writeByte(if (isGreeting == true) 1 else 0)
        parcel.writeLong(time)
        parcel.writeInt(viewType)
        parcel.writeByte(if (isDelete) 1 else 0)
        parcel.writeByte(if (isSync) 1 else 0)
        // Null is written as 0, so after a round trip recordId is 0 rather than null.
        parcel.writeInt(recordId ?: 0)
        parcel.writeString(emotionUrl)
        parcel.writeString(billDiscernImgUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reversed comparison: with times 5 and 3, other 3 compared to 5 gives a negative result, so
     * the chat with time 5 sorts first.
     */
    override fun compareTo(other: Chat): Int {   // 时间降序输出
        return other.time.compareTo(time)
    }

    /**
     * Android looks up the static CREATOR field to rebuild a Chat, so the companion must keep this
     * name.
     */
    companion object CREATOR : Parcelable.Creator<Chat> {
        override fun createFromParcel(parcel: Parcel): Chat {
            return Chat(parcel)
        }

        override fun newArray(size: Int): Array<Chat?> {
            return arrayOfNulls(size)
        }
    }
}
