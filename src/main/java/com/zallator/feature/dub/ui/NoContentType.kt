/*
 * Gives every material a null content type, so all of them share one type.
 */
package com.zallator.feature.dub.ui

import com.zallator.feature.dub.data.MaterialItem

internal object NoContentType : (MaterialItem) -> Nothing? {
    override fun invoke(item: MaterialItem): Nothing? = null
}
