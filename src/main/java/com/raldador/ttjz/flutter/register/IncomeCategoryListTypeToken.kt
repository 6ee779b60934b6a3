/*
 * Same ArrayList<Category> Gson type as CategoryListTypeToken, declared as a separate class.
 */
package com.raldador.ttjz.flutter.register

import com.raldador.ttjz.bean.Category
import com.google.gson.reflect.TypeToken

class IncomeCategoryListTypeToken : TypeToken<java.util.ArrayList<Category>>()
