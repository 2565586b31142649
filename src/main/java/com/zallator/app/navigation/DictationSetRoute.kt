package com.zallator.app.navigation

import kotlinx.serialization.Serializable

/** 听写范围选择页。  */
@Serializable
object DictationSetRoute
