package com.zallator.app.navigation

import kotlinx.serialization.Serializable

/** 配音 tab 页。  */
@Serializable
object DubRoute
