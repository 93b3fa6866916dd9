/*
 * Holds one user's base account information as an immutable response model, with every value
 * inside the nested BusData. Balance and coupon amounts are kept as strings, while ids and the
 * invite time are longs.
 */
package com.zaltavia.frame.api.bean

/**
 * As a plain class, this wrapper has no generated equals, copy or toString, unlike BusData.
 */
class UserBaseInfoRsp(val busData: BusData) {
    /**
     * Being a data class, BusData compares and copies by all its properties. Every type is
     * non-null, so each field must be given a value.
     */
    data class BusData(val active_days: Int,
                       val app_id: Int,
                       val balance: String,
                       val coin_balance: String,
                       val headimgurl: String,
                       val id: Long,
                       val invitation_balance: String,
                       val invitation_withdraw: String,
                       val is_lock: Int,
                       val nickname: String,
                       val register_time: String,
                       val status: Int,
                       val withdrawal_coupon_balance: String,
                       val withdrawal_coupon_total: String,
                       val can_input_invite_code: Boolean,
                       val can_input_invite_time: Long,
                       val openid: String,
                       val union_id: String,
                       //代表能否填写邀请码
                       val can_invite_code: Boolean,
                       //邀请码
                       val invite_code: String,
                       //邀请天数
                       val invite_days: Int,
                       //邀请人
                       val parent_name: String
    ) {

    }
}
