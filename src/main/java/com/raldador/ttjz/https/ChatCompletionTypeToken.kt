package com.raldador.ttjz.https

import com.raldador.ttjz.bean.Assets
import com.google.gson.reflect.TypeToken

/**
 * Type of the asset list that postChatCompletion sends as "userAssertRecordParamList".
 */
class ChatCompletionTypeToken : TypeToken<List<Assets>>()
