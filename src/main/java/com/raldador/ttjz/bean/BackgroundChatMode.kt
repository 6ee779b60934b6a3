package com.raldador.ttjz.bean

/**
 * Constant order sets each ordinal, so reordering changes ordinal values.
 */
enum class BackgroundChatMode{
    /* 简单模式 */
    SIMPLE_MODE,
    /* 沉浸模式 */
    IMMERSE_MODE,
    /* 自定义模式 */
    CUSTOM_MODE,
    /* 自定义添加模式 */
    CUSTOM_ADD_MODE,
    ;
}
