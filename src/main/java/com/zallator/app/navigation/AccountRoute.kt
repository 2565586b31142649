package com.zallator.app.navigation

import kotlinx.serialization.Serializable

/** 账号页。  */
@Serializable
object AccountRoute
