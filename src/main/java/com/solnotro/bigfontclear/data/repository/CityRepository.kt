/*
 * Loads the area tree from the weather API once and keeps it in memory, answering later calls from
 * that copy unless a refresh is forced. getAreas runs on the IO dispatcher under a mutex, and
 * getFlattenCities builds on it to collapse the tree into leaf names. Callers reach the repository
 * through getInstance, so they share one cache.
 */
package com.solnotro.bigfontclear.data.repository

import com.solnotro.bigfontclear.core.network.ApiResult
import com.solnotro.bigfontclear.core.network.NetworkClient
import com.solnotro.bigfontclear.core.network.safeApiCall
import com.solnotro.bigfontclear.data.api.WeatherApi
import com.solnotro.bigfontclear.data.model.AreaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * 城市仓库：单例模式
 * 内存缓存地区列表，减少重复请求
 * 使用 Mutex 保护并发加载
 */
class CityRepository private constructor() {

    private val weatherApi: WeatherApi = NetworkClient.create(WeatherApi::class.java)
    private val cacheMutex = Mutex()

    /**
     * Null means nothing has loaded successfully yet; it is only read or written while cacheMutex
     * is held.
     */
    private var cached: List<AreaItem>? = null

    /**
     * 获取地区列表（带内存缓存）
     * @param forceRefresh 是否强制刷新
     */
    suspend fun getAreas(forceRefresh: Boolean = false): Result<List<AreaItem>> = withContext(Dispatchers.IO) {
        // Checking and filling the cache under one lock means a caller that waits behind a
        // successful load gets the stored list instead of sending a second request.
        cacheMutex.withLock {
            if (!forceRefresh && cached != null) {
                return@withLock Result.success(cached!!)
            }
            when (val result = safeApiCall { weatherApi.getArea() }) {
                is ApiResult.Success -> {
                    val body = result.data
                    // Only a successful body with non-null data is cached, so a failed load leaves
                    // any earlier list in place and a later call tries again.
                    if (body.isSuccess && body.data != null) {
                        cached = body.data
                        Result.success(body.data)
                    } else {
                        Result.failure(Exception(body.msg ?: ""))
                    }
                }
                is ApiResult.Error -> Result.failure(Exception(result.message))
                is ApiResult.NetworkError -> Result.failure(result.throwable)
            }
        }
    }

    /**
     * 按层级拍平：获取城市名称列表
     */
    suspend fun getFlattenCities(): Result<List<String>> {
        // Never forces a refresh, so the names come from whatever tree is already cached.
        val areasResult = getAreas()
        return areasResult.fold(
            onSuccess = { areas ->
                val cities = mutableSetOf<String>()
                flatten(areas, cities)
                Result.success(cities.toList())
            },
            onFailure = { Result.failure(it) }
        )
    }

    /**
     * Depth-first walk that keeps only leaves (null or empty children); the set drops repeated
     * names, so two leaves both named "X" under different parents give one entry, kept in
     * first-seen order.
     */
    private fun flatten(items: List<AreaItem>, out: MutableSet<String>) {
        for (item in items) {
            val children = item.children
            if (children.isNullOrEmpty()) {
                // 叶子节点：作为最终地区
                out.add(item.name)
            } else {
                flatten(children, out)
            }
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: CityRepository? = null

        fun getInstance(): CityRepository {
            // Double-checked locking: the volatile read skips the lock once an instance exists,
            // and the second check inside the lock stops two threads from each creating one.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: CityRepository().also { INSTANCE = it }
            }
        }
    }
}
