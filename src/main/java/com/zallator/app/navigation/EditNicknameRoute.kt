package com.zallator.app.navigation

import kotlinx.serialization.Serializable

/** 编辑昵称页。  */
@Serializable
object EditNicknameRoute
