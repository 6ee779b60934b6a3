package com.raldador.ttjz.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An account type offered when creating an asset: id is the asset type, image the icon name;
 * isTitle marks a group heading.
 */
@Parcelize
data class DefaultAsset(
    var id: Int = 0,
    var name: String? = null,
    var image: String? = null,
    var isTitle: Boolean = false
) : Parcelable
