/*
 * Sorts business codes into categories by inclusive numeric range, so 40105 is an auth error while
 * 40001 matches no category.
 */
package com.zallator.core.network

/**
 * 错误码分段分类。
 */
object ErrorClassifier {
    fun isAuthError(code: Int): Boolean = code in 40101..40199
    fun isConflict(code: Int): Boolean = code in 40900..40999
    fun isNotFound(code: Int): Boolean = code in 40400..40499
    fun isServerError(code: Int): Boolean = code in 50000..59999
}
