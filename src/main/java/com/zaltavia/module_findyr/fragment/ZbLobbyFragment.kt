/*
 * Shows a task lobby: a header of up to three recommended tasks sits above a paged task list,
 * which can be sorted by tab and filtered by a category picked in a dialog. Each refresh first
 * loads the recommended tasks and renders them into a header view that is added to the adapter
 * once. Only then does it request page 1 of the list, whether the recommendation call succeeded or
 * failed. Load-more asks for the next page with the same sort type and category, and the page
 * counter moves only after a successful list response. Every request body is signed with an MD5
 * value and sent through the shared Retrofit instance with the Rx transformers applied.
 */
package com.zaltavia.module_findyr.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.zaltavia.frame.api.RetrofitManagerZb
import com.zaltavia.frame.api.bean.ZbTaskInfoData
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.dto.ZbBiddingTaskListReq
import com.zaltavia.frame.api.dto.ZbLobbyTaskList1Req
import com.zaltavia.frame.api.dto.ZbLobbyTaskListReq
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.common.base.LazyLoadFragment
import com.zaltavia.frame.common.mvvm.MvvmObserver
import com.zaltavia.module_findyr.R
import com.zaltavia.module_findyr.adapter.ZbMainNewListAdapter
import com.zaltavia.module_findyr.api.ZbApiService
import com.zaltavia.module_findyr.decoration.FindyrSearchItemDecoration
import com.zaltavia.module_findyr.widget.ZbLobbyAllChannelDialog
import com.zaltavia.utils.DensityUtils
import com.zaltavia.utils.coder.MD5Coder
import com.zaltavia.utils.picture.GlideEngine
import com.yj.zbsdk.ZbSdk
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.fragment_zb_lobby.*

import okhttp3.MediaType
import okhttp3.RequestBody

import per.goweii.anylayer.Layer

class ZbLobbyFragment : LazyLoadFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): ZbLobbyFragment {
            return ZbLobbyFragment()
        }

        /**
         * The value lives in the companion, so every instance of this fragment shares it and it
         * outlives any one view. 0 means no category filter, and loadTasks then builds the request
         * type that has no category field.
         */
        var classifyId = 0
        /**
         * Set to true just before the dialog is dismissed after a pick. The dialog's onDismiss
         * listener reads it and then clears it, and uses it to decide whether the category button
         * keeps its selected look.
         */
        var classifyChecked = false
    }

    /**
     * Header holding the recommended slots. It is inflated in initView with the RecyclerView as
     * parent but not attached, and loadRecommend adds it to the adapter once.
     */
    lateinit var headView: View

    /**
     * Sort type sent with every list request. The five tabs set it: 1 for btnSynthesize, 2 for
     * btnEasy, 3 for btnNew, 4 for btnHighPrice and 5 for btnPopularity.
     */
    private var type = 1
    private var adapter = ZbMainNewListAdapter(ArrayList())
    private val channelDialog = ZbLobbyAllChannelDialog()
    /**
     * Next page to request. The refresh listener resets it to 1 and each successful list response
     * increments it, so once page 1 has arrived it holds 2 for the next load-more.
     */
    var page = 1
    /**
     * The task list request in flight; a refresh cancels it so that an old page can't land in the
     * new list.
     */
    private var listRequest: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_zb_lobby
    }

    override fun initView() {
        // Clears any category that an earlier instance left in the shared companion field, so the
        // first list loads unfiltered.
        classifyId=0
        view_init_loading.visibility = View.VISIBLE
        mRecyclerView.addItemDecoration(
            FindyrSearchItemDecoration(
                DensityUtils.dp2px(8f)
            )
        )
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = adapter
        // Paging runs through the adapter's load-more module. There is no empty view, no automatic
        // load when the first page doesn't fill the screen, and each load-more appends through
        // loadTasks(false).
        adapter.isUseEmpty = false
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        adapter.loadMoreModule.setOnLoadMoreListener { loadTasks(false) }
        headView = layoutInflater.inflate(R.layout.head_lobby, mRecyclerView, false)
        // The refresh layout handles only pull-to-refresh. Its own load-more is off, so paging has
        // a single trigger.
        refresh.setEnableLoadMore(false)
        // Starts the first load chain: recommendations first, then page 1 of the list.
        loadRecommend()


        btnClassfy.setOnClickListener {
            tvClassfy.setTextColor(Color.parseColor("#2088FE"))
            imgClassfy.setImageResource(R.mipmap.findyr_icon_default_up)
            // view_bo is passed to the dialog along with the callbacks. Both click callbacks
            // dismiss the dialog, set page to 1 and trigger a refresh.
            channelDialog.show(view_bo, object : ZbLobbyAllChannelDialog.OnClick {
                override fun onUnCheckClick(dialog: Layer) {
                    classifyChecked = false
                    dialog.dismiss()
                    tvClassfy.setTextColor(Color.parseColor("#080C0D"))
                    imgClassfy.setImageResource(R.mipmap.findyr_icon_default_down)
                    page = 1
                    classifyId = 0
                    refresh.autoRefresh()
                }

                override fun onCheckedClick(dialog: Layer, index: Int) {
                    // Set before dismiss so that the onDismiss listener leaves the category button
                    // highlighted. index becomes the category that loadTasks sends.
                    classifyChecked = true
                    dialog.dismiss()
                    tvClassfy.setTextColor(Color.parseColor("#2088FE"))
                    imgClassfy.setImageResource(R.mipmap.findyr_icon_default_up)
                    page = 1
                    classifyId = index
                    refresh.autoRefresh()
                }

            }, object : Layer.OnVisibleChangeListener {
                override fun onDismiss(layer: Layer?) {
                    // When the dialog closes without a pick, or through onUnCheckClick, the button
                    // goes back to the default look. The flag is cleared afterwards so the next
                    // opening starts unchecked.
                    if (!classifyChecked) {
                        tvClassfy.setTextColor(Color.parseColor("#080C0D"))
                        imgClassfy.setImageResource(R.mipmap.findyr_icon_default_down)
                    }
                    classifyChecked = false
                }

                override fun onShow(layer: Layer?) {

                }

            })
        }

        btnSynthesize.setOnClickListener {
            // Every tab follows the same steps: only the clicked tab is highlighted, type is set,
            // the category filter is dropped, the category button is reset, and a refresh runs.
            // The refresh listener is what resets page.
            resetTabColors()
            btnSynthesize.setTextColor(Color.parseColor("#2088FE"))
            type = 1
            classifyId=0
            tvClassfy.setTextColor(Color.parseColor("#080C0D"))
            imgClassfy.setImageResource(R.mipmap.findyr_icon_default_down)
            refresh.autoRefresh()
        }

        btnEasy.setOnClickListener {
            resetTabColors()
            btnEasy.setTextColor(Color.parseColor("#2088FE"))
            type = 2
            classifyId=0

            tvClassfy.setTextColor(Color.parseColor("#080C0D"))
            imgClassfy.setImageResource(R.mipmap.findyr_icon_default_down)
            refresh.autoRefresh()
        }

        btnNew.setOnClickListener {
            resetTabColors()
            btnNew.setTextColor(Color.parseColor("#2088FE"))
            type = 3
            classifyId=0
            tvClassfy.setTextColor(Color.parseColor("#080C0D"))
            imgClassfy.setImageResource(R.mipmap.findyr_icon_default_down)
            refresh.autoRefresh()
        }

        btnHighPrice.setOnClickListener {
            resetTabColors()
            btnHighPrice.setTextColor(Color.parseColor("#2088FE"))
            type = 4
            classifyId=0
            tvClassfy.setTextColor(Color.parseColor("#080C0D"))
            imgClassfy.setImageResource(R.mipmap.findyr_icon_default_down)
            refresh.autoRefresh()
        }

        btnPopularity.setOnClickListener {
            resetTabColors()
            btnPopularity.setTextColor(Color.parseColor("#2088FE"))
            type = 5
            classifyId=0
            tvClassfy.setTextColor(Color.parseColor("#080C0D"))
            imgClassfy.setImageResource(R.mipmap.findyr_icon_default_down)
            refresh.autoRefresh()
        }

        refresh.setOnRefreshListener {
            // Cancels any list request still in flight, so an old response can't replace or extend
            // the list or bump page after the reset. The recommendation request is not tracked
            // here.
            listRequest?.dispose()
            page = 1
            loadRecommend()
        }
    }

    private fun loadRecommend() {
        // The request is built with the value 3, and its result fills the header's recommended
        // slots.
        val paramsZb =
            RetrofitManagerZb.getInstance()
                .getParamsZb(ZbBiddingTaskListReq(3))
        val body =
            RequestBody.create(
                MediaType.get(RetrofitManagerZb.JsonMediaType),
                paramsZb
            )
        // request signature: MD5 of the JSON body followed by its length
        val sign: String = MD5Coder.encode(paramsZb + paramsZb.length)
        RetrofitManagerZb.getInstance().getmRetrofit()
            .create(ZbApiService::class.java)
            .getBiddingTaskList(
                sign,
                body
            )
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(object : MvvmObserver<RespDTO<ArrayList<ZbTaskInfoData.Data>>>(disposables) {
                @SuppressLint("SetTextI18n")
                override fun onNext(t: RespDTO<ArrayList<ZbTaskInfoData.Data>>) {
                    val data = t.data
                    // The header is added only when the adapter doesn't have one yet. Repeated
                    // refreshes therefore reuse one header view and only rewrite its contents.
                    if (!adapter.hasHeaderLayout()) {
                        renderRecommend(data)
                        adapter.addHeaderView(headView)
                    } else {
                        renderRecommend(data)
                    }
                    loadTasks(true)
                }

                // A failed recommendation call renders an empty list, which hides the header
                // block, and still goes on to load the task list. The list never waits on this
                // call succeeding.
                override fun onError(e: Throwable) {
                    if (!adapter.hasHeaderLayout()) {
                        renderRecommend(arrayListOf())
                        adapter.addHeaderView(headView)
                    } else {
                        renderRecommend(arrayListOf())
                    }
                    loadTasks(true)
                }
            })
    }

    /**
     * Fills the header's three fixed slots from the list by index. An empty list hides the whole
     * block. Sizes 1 and 2 fill the leading slots and make the rest INVISIBLE, so the row keeps
     * its layout. A list of more than three items matches no branch and leaves the slots as they
     * were last rendered.
     */
    private fun renderRecommend(list: ArrayList<ZbTaskInfoData.Data>) {
        val flRecommend: FrameLayout = headView.findViewById(R.id.fl_recommend)
        val ll1: LinearLayout = headView.findViewById(R.id.ll1)
        val ll2: LinearLayout = headView.findViewById(R.id.ll2)
        val ll3: LinearLayout = headView.findViewById(R.id.ll3)
        val ivRecommend1: ImageView = headView.findViewById(R.id.iv_recommend1)
        val tvRecommendTitle1: TextView = headView.findViewById(R.id.tv_recommend_title1)
        val tvRecommendResidue1: TextView = headView.findViewById(R.id.tv_recommend_residue1)
        val tvRecommendPrice1: TextView = headView.findViewById(R.id.tv_recommend_price1)
        val ivRecommend2: ImageView = headView.findViewById(R.id.iv_recommend2)
        val tvRecommendTitle2: TextView = headView.findViewById(R.id.tv_recommend_title2)
        val tvRecommendResidue2: TextView = headView.findViewById(R.id.tv_recommend_residue2)
        val tvRecommendPrice2: TextView = headView.findViewById(R.id.tv_recommend_price2)
        val ivRecommend3: ImageView = headView.findViewById(R.id.iv_recommend3)
        val tvRecommendTitle3: TextView = headView.findViewById(R.id.tv_recommend_title3)
        val tvRecommendResidue3: TextView = headView.findViewById(R.id.tv_recommend_residue3)
        val tvRecommendPrice3: TextView = headView.findViewById(R.id.tv_recommend_price3)
        if (list.size == 0) {
            flRecommend.visibility = View.GONE
        } else {
            flRecommend.visibility = View.VISIBLE
            when (list.size) {
                3 -> {
                    ll1.visibility = View.VISIBLE
                    ll2.visibility = View.VISIBLE
                    ll3.visibility = View.VISIBLE
                    // Each slot gets the item's image, title, balance_count after a fixed prefix,
                    // and a price; clicking the slot opens that item's id through ZbSdk.
                    GlideEngine.createGlideEngine()
                        .loadImage(requireContext(), list[0].head_img, ivRecommend1)
                    tvRecommendTitle1.text = list[0].title
                    tvRecommendResidue1.text = "剩余" + list[0].balance_count
                    // The price depends on the item's is_vip flag. For example, is_vip true with
                    // vip_price "2.5" shows "2.5" followed by the fixed suffix, while is_vip false
                    // shows no_vip_price instead.
                    if (list[0].is_vip)
                        tvRecommendPrice1.text = list[0].vip_price + "元"
                    else {
                        tvRecommendPrice1.text = list[0].no_vip_price + "元"
                    }
                    GlideEngine.createGlideEngine()
                        .loadImage(requireContext(), list[1].head_img, ivRecommend2)
                    tvRecommendTitle2.text = list[1].title
                    tvRecommendResidue2.text = "剩余" + list[1].balance_count
                    if (list[1].is_vip)
                        tvRecommendPrice2.text = list[1].vip_price + "元"
                    else {
                        tvRecommendPrice2.text = list[1].no_vip_price + "元"
                    }
                    GlideEngine.createGlideEngine()
                        .loadImage(requireContext(), list[2].head_img, ivRecommend3)
                    tvRecommendTitle3.text = list[2].title
                    tvRecommendResidue3.text = "剩余" + list[2].balance_count
                    if (list[2].is_vip)
                        tvRecommendPrice3.text = list[2].vip_price + "元"
                    else {
                        tvRecommendPrice3.text = list[2].no_vip_price + "元"
                    }
                    // These listeners capture this call's list, so each click opens the item that
                    // is rendered at that moment.
                    ll1.setOnClickListener {
                        ZbSdk.getInstance().openTaskDetail(list[0].id, 0)
                    }
                    ll2.setOnClickListener {
                        ZbSdk.getInstance().openTaskDetail(list[1].id, 0)
                    }
                    ll3.setOnClickListener {
                        ZbSdk.getInstance().openTaskDetail(list[2].id, 0)
                    }
                }
                1 -> {
                    ll1.visibility = View.VISIBLE
                    ll2.visibility = View.INVISIBLE
                    ll3.visibility = View.INVISIBLE
                    GlideEngine.createGlideEngine()
                        .loadImage(requireContext(), list[0].head_img, ivRecommend1)
                    tvRecommendTitle1.text = list[0].title
                    tvRecommendResidue1.text = "剩余" + list[0].balance_count
                    if (list[0].is_vip)
                        tvRecommendPrice1.text = list[0].vip_price + "元"
                    else {
                        tvRecommendPrice1.text = list[0].no_vip_price + "元"
                    }
                    ll1.setOnClickListener {
                        ZbSdk.getInstance().openTaskDetail(list[0].id, 0)
                    }
                }
                2 -> {
                    ll1.visibility = View.VISIBLE
                    ll2.visibility = View.VISIBLE
                    ll3.visibility = View.INVISIBLE
                    GlideEngine.createGlideEngine()
                        .loadImage(requireContext(), list[0].head_img, ivRecommend1)
                    tvRecommendTitle1.text = list[0].title
                    tvRecommendResidue1.text = "剩余" + list[0].balance_count
                    if (list[0].is_vip)
                        tvRecommendPrice1.text = list[0].vip_price + "元"
                    else {
                        tvRecommendPrice1.text = list[0].no_vip_price + "元"
                    }
                    GlideEngine.createGlideEngine()
                        .loadImage(requireContext(), list[1].head_img, ivRecommend2)
                    tvRecommendTitle2.text = list[1].title
                    tvRecommendResidue2.text = "剩余" + list[1].balance_count
                    if (list[1].is_vip)
                        tvRecommendPrice2.text = list[1].vip_price + "元"
                    else {
                        tvRecommendPrice2.text = list[1].no_vip_price + "元"
                    }
                    ll1.setOnClickListener {
                        ZbSdk.getInstance().openTaskDetail(list[0].id, 0)
                    }
                    ll2.setOnClickListener {
                        ZbSdk.getInstance().openTaskDetail(list[1].id, 0)
                    }
                }

            }
        }
    }

    private fun loadTasks(isRefresh: Boolean) {
        // Category 0 selects the request type without a category field; any other value is sent
        // along with page and type.
        val paramsZb = if(classifyId==0){
        RetrofitManagerZb.getInstance()
            .getParamsZb(ZbLobbyTaskList1Req(
                page,
                type
            ))
        }else{
            RetrofitManagerZb.getInstance()
                .getParamsZb(ZbLobbyTaskListReq(
                    page,
                    type,
                    classifyId
                ))
        }
        val body =
            RequestBody.create(
                MediaType.get(RetrofitManagerZb.JsonMediaType),
                paramsZb
            )
        // Signed the same way as the recommendation request.
        val sign: String = MD5Coder.encode(paramsZb + paramsZb.length)
        RetrofitManagerZb.getInstance().getmRetrofit()
            .create(ZbApiService::class.java)
            .getLobbyTaskList(
                sign,
                body
            )
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(object : MvvmObserver<RespDTO<ZbTaskInfoData>>(disposables) {
                // Keeps the subscription so the refresh listener can dispose of it. super is still
                // called, so the base observer's own handling of the subscription is kept.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    listRequest = d
                }

                // A failure is shown and ends the refresh indicator and the initial loading view;
                // load-more can be tried again.
                override fun onError(e: Throwable) {
                    // page is not advanced here, so a retried load-more asks for the same page
                    // again.
                    super.onError(e)
                    refresh.finishRefresh(false)
                    view_init_loading.visibility = View.GONE
                    adapter.loadMoreModule.loadMoreFail()
                }

                override fun onNext(t: RespDTO<ZbTaskInfoData>) {
                    refresh.finishRefresh()
                    // The full-screen loading view shown in initView is hidden on the first
                    // list response, or by onError when it fails.
                    view_init_loading.visibility = View.GONE
                    val data = t.data.data
                    // A refresh replaces the list. A load-more appends, except when the adapter
                    // holds no items, in which case it replaces the list too.
                    if (isRefresh) {
                        adapter.setList(data)
                    } else {
                        if (adapter.data.size == 0)
                            adapter.setList(data)
                        else
                            adapter.addData(data)
                    }
                    // For example, currentPage 2 of totalPage 5 keeps load-more enabled.
                    // currentPage 5 of 5 ends it, and no further pages are requested until a
                    // refresh.
                    if (t.data.currentPage < t.data.totalPage)
                        adapter.loadMoreModule.loadMoreComplete()
                    else
                        adapter.loadMoreModule.loadMoreEnd()
                    // After page 1 succeeds this becomes 2, which the next loadTasks(false) sends.
                    page++
                }
            })
    }

    override fun initData() {}

    /**
     * Puts all five tabs back to the default text color; each tab handler calls it before
     * highlighting the tab that was clicked.
     */
    fun resetTabColors() {
        btnSynthesize.setTextColor(Color.parseColor("#080C0D"))
        btnEasy.setTextColor(Color.parseColor("#080C0D"))
        btnNew.setTextColor(Color.parseColor("#080C0D"))
        btnHighPrice.setTextColor(Color.parseColor("#080C0D"))
        btnPopularity.setTextColor(Color.parseColor("#080C0D"))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
