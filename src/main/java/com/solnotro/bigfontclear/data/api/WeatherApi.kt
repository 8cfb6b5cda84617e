package com.solnotro.bigfontclear.data.api

import com.solnotro.bigfontclear.data.model.AreaItem
import com.solnotro.bigfontclear.data.model.BaseResponse
import retrofit2.http.GET

/**
 * 天气接口
 */
interface WeatherApi {

    /** 地区树 */
    @GET("area")
    suspend fun getArea(): BaseResponse<List<AreaItem>>
}
