/*
 * Holds a type name and its list of DefaultAsset entries, both starting empty.
 */
package com.raldador.ttjz.bean

class AssetList {
    var typeName: String = ""
    var list: ArrayList<DefaultAsset> = arrayListOf()
}
