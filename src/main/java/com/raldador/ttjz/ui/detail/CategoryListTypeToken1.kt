package com.raldador.ttjz.ui.detail

import com.raldador.ttjz.bean.Category
import com.google.gson.reflect.TypeToken

/**
 * 分类
 */
class CategoryListTypeToken1 : TypeToken<ArrayList<Category>>()
