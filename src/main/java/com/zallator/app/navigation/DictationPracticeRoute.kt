package com.zallator.app.navigation

import kotlinx.serialization.Serializable

/** 听写练习页。  */
@Serializable
object DictationPracticeRoute
