/*
 * Holds the material detail screen as one immutable snapshot, starting in a loading state that
 * assumes a logged-in user.
 */
package com.zallator.feature.dub.ui

import com.zallator.feature.dub.data.MaterialDetail
import com.zallator.feature.dub.data.MaterialVocabulary

data class MaterialDetailState(
    val loading: Boolean = true,
    val detail: MaterialDetail? = null,
    val vocabularies: List<MaterialVocabulary> = emptyList(),
    val error: Boolean = false,
    val isLoggedIn: Boolean = true,
)
