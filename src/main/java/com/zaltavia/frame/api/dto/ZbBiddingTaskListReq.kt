/*
 * Request body for the bidding task list, holding only the page.
 */
package com.zaltavia.frame.api.dto

class ZbBiddingTaskListReq(val page: Int)
