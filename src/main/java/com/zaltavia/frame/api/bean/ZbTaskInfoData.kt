package com.zaltavia.frame.api.bean

/**
 * One page of tasks.
 */
class ZbTaskInfoData(val data: ArrayList<Data>, val currentPage: Int, val totalPage: Int) {
    /**
     * Prices are held as Strings, e.g. "1.5".
     */
    class Data(val id: Int,
               val title: String,
               val head_img: String,
               val balance_count: Int,
               val is_vip: Boolean,
               val vip_price: String,
               val no_vip_price: String
    )
}
