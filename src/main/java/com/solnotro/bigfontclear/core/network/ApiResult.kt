package com.solnotro.bigfontclear.core.network

import retrofit2.HttpException
import java.io.IOException

/**
 * 网络请求结果
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()
    data class Error(val code: Int, val message: String) : ApiResult<Nothing>()
    data class NetworkError(val throwable: Throwable) : ApiResult<Nothing>()
}

/** HTTP 错误转为 Error，IO 异常转为 NetworkError */
suspend fun <T> safeApiCall(call: suspend () -> T): ApiResult<T> = try {
    ApiResult.Success(call())
} catch (e: HttpException) {
    ApiResult.Error(e.code(), "HTTP ${e.code()} ${e.message()}")
} catch (e: IOException) {
    ApiResult.NetworkError(e)
}
