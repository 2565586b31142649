package com.zallator.app.navigation

import kotlinx.serialization.Serializable

/** 配音练习：materialId 是素材 id。  */
@Serializable
data class DubPracticeRoute(val materialId: String)
