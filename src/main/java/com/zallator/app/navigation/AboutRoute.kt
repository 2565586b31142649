package com.zallator.app.navigation

import kotlinx.serialization.Serializable

/** 关于页。  */
@Serializable
object AboutRoute
