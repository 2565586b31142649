package com.zallator.core.network

/** 网络层错误，非业务错误 */
class NetworkException(cause: Throwable, val httpCode: Int = -1) :
    RuntimeException("network error http=$httpCode", cause)
