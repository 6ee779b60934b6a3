/*
 * Gson type token that captures ArrayList<Category>, so lists deserialize with their element type.
 */
package com.raldador.ttjz.ui.detail

import com.raldador.ttjz.bean.Category
import com.google.gson.reflect.TypeToken

class CategoryListTypeToken2 : TypeToken<ArrayList<Category>>()
