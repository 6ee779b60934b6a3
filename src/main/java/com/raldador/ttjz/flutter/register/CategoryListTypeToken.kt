/*
 * Gives Gson the full ArrayList<Category> type, so each element parses as Category.
 */
package com.raldador.ttjz.flutter.register

import com.raldador.ttjz.bean.Category
import com.google.gson.reflect.TypeToken

class CategoryListTypeToken : TypeToken<java.util.ArrayList<Category>>()
