/*
 * Represents an outcome as success carrying data, an error with code and message, or loading.
 */
package com.solnotro.bigfontclear.data.result

/**
 * 统一结果封装
 */
sealed class Result<out T> {
    class Success<out T>(val data: T) : Result<T>()
    class Error(val code: Int = -1, val message: String = "") : Result<Nothing>()
    object Loading : Result<Nothing>()
}
