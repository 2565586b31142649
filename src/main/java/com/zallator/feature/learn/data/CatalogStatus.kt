/*
 * Lists the progress states a catalog item can have, serialized by name.
 */
package com.zallator.feature.learn.data

import kotlinx.serialization.Serializable

/**
 * 课程目录状态模型。
 */
@Serializable
enum class CatalogStatus {
    LOCKED,
    NOT_STARTED,
    IN_PROGRESS,
    COMPLETED,
}
