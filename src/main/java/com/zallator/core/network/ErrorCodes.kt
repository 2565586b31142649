/*
 * Business codes carried in ApiResult.code, grouped by the ranges ErrorClassifier checks: 401xx
 * auth, 404xx not found, 409xx conflict and 5xxxx server.
 */
package com.zallator.core.network

/**
 * 业务错误码。
 */
object ErrorCodes {
    const val SUCCESS = 0

    // 参数 / 验证
    const val PARAM_INVALID = 40001
    /**
     * The validation codes 40001 to 40012 lie outside every ErrorClassifier range, so none of its
     * checks matches them.
     */
    const val CAPTCHA_INVALID = 40012
    const val OTP_INVALID = 40009
    const val OTP_TOO_FREQUENT = 40010
    const val OTP_DAILY_LIMIT = 40011

    // 认证
    const val BAD_CREDENTIALS = 40101
    const val ACCOUNT_DISABLED = 40102
    const val ACCOUNT_LOCKED = 40103
    const val WRONG_OLD_PASSWORD = 40104
    const val TOKEN_EXPIRED = 40105
    const val TOKEN_INVALID = 40106
    const val OAUTH_INVALID = 40107
    const val OAUTH_FETCH_FAILED = 40108

    // 资源
    const val LESSON_NOT_FOUND = 40409
    const val COURSE_SESSION_NOT_FOUND = 40410
    const val CHARACTER_NOT_FOUND = 40404
    /**
     * 40400 is the lower bound of the isNotFound range and still counts as not found.
     */
    const val VOCABULARY_NOT_FOUND = 40400
    const val GRAMMAR_NOT_FOUND = 40411
    const val FLASHCARD_NOT_FOUND = 40412
    const val ASSESSMENT_NOT_FOUND = 40406
    const val STROKE_ASSESSMENT_NOT_FOUND = 40405

    // 冲突
    const val EMAIL_ALREADY_REGISTERED = 40902
    const val PHONE_ALREADY_REGISTERED = 40901
    const val STROKE_ALREADY_SUBMITTED = 40907

    // 系统
    const val SYSTEM_ERROR = 50001
}
