package com.zaltavia.module_findyr.api

import com.zaltavia.frame.api.bean.ZbTaskInfoData
import com.zaltavia.frame.api.dto.RespDTO
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Task server calls. sign is the MD5 of the JSON body followed by its length.
 */
interface ZbApiService {

    @POST("task/bidding")
    fun getBiddingTaskList(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<ArrayList<ZbTaskInfoData.Data>>>

    @POST("task/lobby")
    fun getLobbyTaskList(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<ZbTaskInfoData>>

    @POST("task/new")
    fun getNewTaskList(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<ZbTaskInfoData>>
}
