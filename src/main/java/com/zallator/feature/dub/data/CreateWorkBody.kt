package com.zallator.feature.dub.data

import kotlinx.serialization.Serializable

/**
 * POST v1/dubbing-works 请求体。
 * 创建配音作业时使用的素材 id。
 */
@Serializable
data class CreateWorkBody(val materialId: String)
