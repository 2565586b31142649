package com.zallator.core.network

/**
 * 运行时 API 环境。
 */
enum class ApiEnvironment(val key: String) {
    /** 生产环境 */
    PRODUCTION("production"),

    /** 本地开发：模拟器 10.0.2.2 */
    LOCAL("local"),

    /** 自定义 URL，由 [ApiEnvironmentProvider] 保存自定义值 */
    CUSTOM("custom");

    companion object {
        /**
         * A null or unknown key falls back to PRODUCTION.
         */
        fun fromKey(key: String?): ApiEnvironment = values().find { it.key == key } ?: PRODUCTION
    }
}
