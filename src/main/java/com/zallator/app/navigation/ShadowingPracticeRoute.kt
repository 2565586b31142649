package com.zallator.app.navigation

import kotlinx.serialization.Serializable

/**
 * Shadowing（跟读）模式的练习路由对象。
 */
@Serializable
object ShadowingPracticeRoute
