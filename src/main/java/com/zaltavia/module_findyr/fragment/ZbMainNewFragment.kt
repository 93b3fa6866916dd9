/*
 * Builds a task-market screen from a RecyclerView whose header holds three tab buttons, shortcut
 * links and up to six recommended bidding tasks, and whose rows are a paged task list for the
 * chosen tab. Loading runs in two stages. loadBiddingTasks fetches the recommended tasks and binds
 * them into the header, adding the header on the first result. Then, on success or failure alike,
 * it calls loadTaskList with reset true. The shared fields type and page pick the tab and page
 * each list request asks for: a refresh resets page to 1 and cancels the request held in
 * listRequest, and each successful page moves page up by one.
 */
package com.zaltavia.module_findyr.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.yj.zbsdk.module.zb.ZB_LuckPackageActivity
import com.yj.zbsdk.module.zb.ZB_SearchActivity
import com.zaltavia.frame.api.RetrofitManagerZb
import com.zaltavia.frame.api.bean.ZbTaskInfoData
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.dto.ZbBiddingTaskListReq
import com.zaltavia.frame.api.dto.ZbNewTaskListReq
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.common.base.LazyLoadFragment
import com.zaltavia.frame.common.event.ZbToTaskMsgEvent
import com.zaltavia.frame.common.mvvm.MvvmObserver
import com.zaltavia.frame.common.navigation.ActivityNavigator
import com.zaltavia.module_findyr.R
import com.zaltavia.module_findyr.activity.RewardTaskNewActivity
import com.zaltavia.module_findyr.activity.ZpInviteActivity
import com.zaltavia.module_findyr.adapter.ZbMainNewListAdapter
import com.zaltavia.module_findyr.api.ZbApiService
import com.zaltavia.module_findyr.decoration.FindyrMarketItemDecoration
import com.zaltavia.module_findyr.widget.ZbTtzDialog
import com.zaltavia.utils.DensityUtils
import com.zaltavia.utils.coder.MD5Coder
import com.zaltavia.utils.picture.GlideEngine
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_zb_main_new.*
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus

/**
 * Keeps all screen state on the fragment. The header view and its widgets are created once in
 * initView and reused for every refresh, and type and page are read by every task list request.
 * Both requests send a JSON body plus a sign value computed from the same parameters.
 */
class ZbMainNewFragment : LazyLoadFragment(){

    companion object {
        @JvmStatic
        fun newInstance(): ZbMainNewFragment {
            return ZbMainNewFragment()
        }
    }

    /**
     * Inflated once and reused. It is added to the adapter only after the first bidding response
     * or error, so adapter.hasHeaderLayout() tells whether that has already happened.
     */
    lateinit var viewHead: View
    private var svgaParser: SVGAParser? = null
    /**
     * The selected tab, sent as the second argument of ZbNewTaskListReq: 0 for ll_tab1, 1 for
     * ll_tab2 and 2 for ll_tab3. It is read when a request is built, so a tab change only affects
     * requests started after it.
     */
    var type = 0
    private lateinit var tvTabRecommend: TextView
    private lateinit var tvTabEasy: TextView
    private lateinit var tvTabFast: TextView
    private lateinit var tabLine1: View
    private lateinit var tabLine2: View
    private lateinit var tabLine3: View
    private lateinit var tvSearch: TextView
    private lateinit var tvLeague: TextView
    private lateinit var tvLuckyBag: TextView
    private lateinit var tvInvitation: TextView

    private lateinit var llTab1: LinearLayout
    private lateinit var llTab2: LinearLayout
    private lateinit var llTab3: LinearLayout

    private lateinit var tvMoreTask: TextView
    private lateinit var flSearchTip: FrameLayout
    private lateinit var flLeagueTip: FrameLayout

    /**
     * Starts empty. Rows come from setList on a reset or on the first non-empty page, and from
     * addData for later pages.
     */
    private var adapter = ZbMainNewListAdapter(ArrayList())
    /**
     * The number of the next list page to request. It starts at 1, is set back to 1 by the refresh
     * listener and goes up by one after each successful page, so a failed request leaves it
     * unchanged and the same page is asked for again.
     */
    var page = 1
    /**
     * The task list request in flight; a refresh cancels it so that an old page can't land in the
     * new list.
     */
    private var listRequest: Disposable? = null

    override fun getLayoutId() = R.layout.fragment_zb_main_new

    /**
     * Wires the list and the header, selects the first tab and starts the first load. Everything
     * here runs each time the fragment's view is created.
     */
    override fun initView() {
        // The 8 dp spacing is converted to pixels before it is handed to
        // FindyrMarketItemDecoration.
        mRecyclerView.addItemDecoration(FindyrMarketItemDecoration(DensityUtils.dp2px(8f)))
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = adapter
        // With the empty view off, an empty list shows only the header, once it has been added,
        // instead of a placeholder.
        adapter.isUseEmpty = false

        // Load-more does not fire while the loaded rows fail to fill the screen, so a short first
        // page does not by itself trigger a request for the next page.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        // Asks for the next page of the current tab. Because reset is false, handleTaskPage
        // appends these rows instead of replacing them.
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadTaskList(false, type)
        }

        // Passing mRecyclerView with attachToRoot false gives the header the list's layout params
        // without adding it anywhere; the adapter adds it later in the bidding callbacks.
        viewHead= layoutInflater.inflate(R.layout.head_zb_main_new, mRecyclerView, false)
        tvTabRecommend=viewHead.findViewById(R.id.tv_tab_recommend)
        tvTabEasy=viewHead.findViewById(R.id.tv_tab_easy)
        tvTabFast=viewHead.findViewById(R.id.tv_tab_fast)
        tabLine1=viewHead.findViewById(R.id.tab_line1)
        tabLine2=viewHead.findViewById(R.id.tab_line2)
        tabLine3=viewHead.findViewById(R.id.tab_line3)
        tvSearch=viewHead.findViewById(R.id.tv_search)
        tvLeague=viewHead.findViewById(R.id.tv_league)
        tvLuckyBag=viewHead.findViewById(R.id.tv_lucky_bag)
        tvInvitation=viewHead.findViewById(R.id.tv_invitation)
        flSearchTip=viewHead.findViewById(R.id.fl_search_tip)
        flLeagueTip=viewHead.findViewById(R.id.fl_league_tip)

        llTab1=viewHead.findViewById(R.id.ll_tab1)
        llTab2=viewHead.findViewById(R.id.ll_tab2)
        llTab3=viewHead.findViewById(R.id.ll_tab3)

        tvMoreTask=viewHead.findViewById(R.id.tv_more_task)

        // The first tab is the default. It gets the same type and styling as the first tab's click
        // listener, but no refresh, because the loadBiddingTasks call at the end of this method
        // does the first load.
        type=0
        // Sets up the svg view in the fragment layout. Tapping that view starts its own bidding
        // request, separate from the header's.
        initSvga()
        setBold(tvTabRecommend, true)
        tvTabRecommend.textSize=16f
        tabLine1.visibility=View.VISIBLE
        setBold(tvTabEasy, false)
        tvTabEasy.textSize=14f
        tabLine2.visibility=View.INVISIBLE
        setBold(tvTabFast, false)
        tvTabFast.textSize=14f
        tabLine3.visibility=View.INVISIBLE

        // Shown until the first task page is handled or has failed.
        view_init_loading.visibility=View.VISIBLE

        // btnSearch in the fragment layout and tvSearch in the header open the same
        // ZB_SearchActivity.
        btnSearch.setOnClickListener {
            ActivityNavigator.startActivity(requireContext(), ZB_SearchActivity::class.java)
        }
        tvSearch.setOnClickListener{
            ActivityNavigator.startActivity(it.context, ZB_SearchActivity::class.java)
        }
        tvLeague.setOnClickListener{

        }
        tvLuckyBag.setOnClickListener{
            ActivityNavigator.startActivity(it.context, ZB_LuckPackageActivity::class.java)
        }
        tvInvitation.setOnClickListener{
            ActivityNavigator.startActivity(it.context, ZpInviteActivity::class.java)
        }
        // Each tab listener sets type first and then restyles all three tabs. The chosen tab is
        // bold at 16 sp with its underline VISIBLE; the others are plain at 14 sp with underlines
        // INVISIBLE, which keeps their space so the tab row does not shift.
        llTab1.setOnClickListener{
            type=0
            setBold(tvTabRecommend, true)
            tvTabRecommend.textSize=16f
            tabLine1.visibility=View.VISIBLE
            setBold(tvTabEasy, false)
            tvTabEasy.textSize=14f
            tabLine2.visibility=View.INVISIBLE
            setBold(tvTabFast, false)
            tvTabFast.textSize=14f
            tabLine3.visibility=View.INVISIBLE

            // The reload is handed to the refresh layout rather than done with a direct
            // loadTaskList call. Its listener below resets page to 1 and cancels the old tab's
            // request before the new type is used.
            refresh.autoRefresh()
        }
        llTab2.setOnClickListener{
            type=1
            setBold(tvTabRecommend, false)
            tvTabRecommend.textSize=14f
            tabLine1.visibility=View.INVISIBLE
            setBold(tvTabEasy, true)
            tvTabEasy.textSize=16f
            tabLine2.visibility=View.VISIBLE
            setBold(tvTabFast, false)
            tvTabFast.textSize=14f
            tabLine3.visibility=View.INVISIBLE

            refresh.autoRefresh()
        }
        llTab3.setOnClickListener{
            type=2
            setBold(tvTabRecommend, false)
            tvTabRecommend.textSize=14f
            tabLine1.visibility=View.INVISIBLE
            setBold(tvTabEasy, false)
            tvTabEasy.textSize=14f
            tabLine2.visibility=View.INVISIBLE
            setBold(tvTabFast, true)
            tvTabFast.textSize=16f
            tabLine3.visibility=View.VISIBLE

            refresh.autoRefresh()
        }
        // The more-task link and the my-task row post the same ZbToTaskMsgEvent type on the
        // default EventBus and differ only in the argument, 0 or 1. What happens next is up to the
        // event's subscribers.
        tvMoreTask.setOnClickListener{
            EventBus.getDefault().post(ZbToTaskMsgEvent(0))
        }
        ll_my_task.setOnClickListener{
            EventBus.getDefault().post(ZbToTaskMsgEvent(1))
        }

        // A refresh restarts the whole two-stage load: the bidding tasks first, then list page 1
        // with reset true.
        refresh.setOnRefreshListener {
            // Disposing comes before the page reset. Otherwise a load-more still in flight could
            // deliver its page after the reset and move page past 1.
            listRequest?.dispose()
            page = 1
            loadBiddingTasks()
        }
        // Paging is done by the adapter's load-more module, so the refresh layout's own load-more
        // stays off.
        refresh.setEnableLoadMore(false)

        // The two tip badges start swinging when the header is attached to a window. A
        // RecyclerView header can be detached and attached again while scrolling, and each attach
        // starts the animation anew.
        viewHead.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View?) {
                startRotateAnimation(flSearchTip)
                startRotateAnimation(flLeagueTip)
            }

            override fun onViewDetachedFromWindow(view: View?) {
            }
        })

        // The first load. Its result, or its error, also adds the header to the adapter.
        loadBiddingTasks()
    }

    /**
     * Left empty: the first load starts from initView rather than waiting for lazyLoad.
     */
    override fun lazyLoad() {
    }

    /**
     * Fetches the recommended bidding tasks, always page 1. Whatever the outcome, it hands off to
     * loadTaskList, so a failure here never blocks the main list.
     */
    private fun loadBiddingTasks() {
        val request = ZbBiddingTaskListReq (1)
        val params = RetrofitManagerZb.getInstance().getParamsZb(request)
        val body: RequestBody =
            RequestBody.create(MediaType.get(RetrofitManagerZb.JsonMediaType), params)

        // The sign is an MD5 over the JSON text with its length appended in decimal. For params
        // {"p":1}, which is 7 characters, the hashed string is {"p":1}7.
        val sign = MD5Coder.encode(params + params.length)
        // Unlike the list request, this subscription is not kept in listRequest. Its only tie to
        // the fragment is the disposables passed to MvvmObserver.
        RetrofitManagerZb.getInstance().getmRetrofit()
            .create(ZbApiService::class.java)
            .getBiddingTaskList(sign, body)
            .compose(RxAdapter.schedulersTransformer<RespDTO<ArrayList<ZbTaskInfoData.Data>>>())
            .compose(RxAdapter.exceptionTransformer<RespDTO<ArrayList<ZbTaskInfoData.Data>>>())
            .subscribe(object : MvvmObserver<RespDTO<ArrayList<ZbTaskInfoData.Data>>>(disposables) {
                override fun onNext(respDTO: RespDTO<ArrayList<ZbTaskInfoData.Data>>) {
                    handleBiddingList(respDTO)
                }

                @SuppressLint("SetTextI18n")
                fun handleBiddingList(
                    dto: RespDTO<ArrayList<ZbTaskInfoData.Data>>
                ) {
                    // Here dto.data is the list itself. In the list response the rows sit one
                    // level deeper, in dto.data.data.
                    val list = dto.data
                    // The header is filled before it is added, so it never appears with blank
                    // slots. Later responses only refill it in place.
                    if (!adapter.hasHeaderLayout()) {
                        bindRecommend(list)
                        adapter.addHeaderView(viewHead)
                    } else {
                        bindRecommend(list)
                    }
                    // Always reloads from the start with reset true, using the tab type current
                    // when the response arrives.
                    loadTaskList(true, type)
                }

                // A failure binds an empty list, which hides the recommend block, and still adds
                // the header and loads the task list. The screen then looks the same as when no
                // recommended tasks come back.
                override fun onError(throwable: Throwable) {
                    if (!adapter.hasHeaderLayout()) {
                        val list = ArrayList<ZbTaskInfoData.Data>()
                        bindRecommend(list)
                        adapter.addHeaderView(viewHead)
                    } else {
                        val list = ArrayList<ZbTaskInfoData.Data>()
                        bindRecommend(list)
                    }
                    loadTaskList(true, type)
                }
            })
    }

    /**
     * Fills up to six recommend slots in two rows of three: row ll_line1 holds slots 1 to 3 and
     * row ll_line2 holds slots 4 to 6. Each filled slot shows the image, the title, balance_count
     * after the 剩余 prefix and a price followed by 元. Tapping a slot opens RewardTaskNewActivity
     * with that task's id in the "id" extra. Views are looked up on each call, which works because
     * viewHead is the same object every time.
     */
    @SuppressLint("SetTextI18n")
    private fun bindRecommend(list: ArrayList<ZbTaskInfoData.Data>) {
        val flRecommend=viewHead.findViewById<FrameLayout>(R.id.fl_recommend)
        val llLine1=viewHead.findViewById<LinearLayout>(R.id.ll_line1)
        val llLine2=viewHead.findViewById<LinearLayout>(R.id.ll_line2)
        val ll1=viewHead.findViewById<LinearLayout>(R.id.ll1)
        val ll2=viewHead.findViewById<LinearLayout>(R.id.ll2)
        val ll3=viewHead.findViewById<LinearLayout>(R.id.ll3)
        val ll4=viewHead.findViewById<LinearLayout>(R.id.ll4)
        val ll5=viewHead.findViewById<LinearLayout>(R.id.ll5)
        val ll6=viewHead.findViewById<LinearLayout>(R.id.ll6)
        val ivRecommend1=viewHead.findViewById<ImageView>(R.id.iv_recommend1)
        val tvRecommendTitle1=viewHead.findViewById<TextView>(R.id.tv_recommend_title1)
        val tvRecommendResidue1=viewHead.findViewById<TextView>(R.id.tv_recommend_residue1)
        val tvRecommendPrice1=viewHead.findViewById<TextView>(R.id.tv_recommend_price1)
        val ivRecommend2=viewHead.findViewById<ImageView>(R.id.iv_recommend2)
        val tvRecommendTitle2=viewHead.findViewById<TextView>(R.id.tv_recommend_title2)
        val tvRecommendResidue2=viewHead.findViewById<TextView>(R.id.tv_recommend_residue2)
        val tvRecommendPrice2=viewHead.findViewById<TextView>(R.id.tv_recommend_price2)
        val ivRecommend3=viewHead.findViewById<ImageView>(R.id.iv_recommend3)
        val tvRecommendTitle3=viewHead.findViewById<TextView>(R.id.tv_recommend_title3)
        val tvRecommendResidue3=viewHead.findViewById<TextView>(R.id.tv_recommend_residue3)
        val tvRecommendPrice3=viewHead.findViewById<TextView>(R.id.tv_recommend_price3)
        val ivRecommend4=viewHead.findViewById<ImageView>(R.id.iv_recommend4)
        val tvRecommendTitle4=viewHead.findViewById<TextView>(R.id.tv_recommend_title4)
        val tvRecommendResidue4=viewHead.findViewById<TextView>(R.id.tv_recommend_residue4)
        val tvRecommendPrice4=viewHead.findViewById<TextView>(R.id.tv_recommend_price4)
        val ivRecommend5=viewHead.findViewById<ImageView>(R.id.iv_recommend5)
        val tvRecommendTitle5=viewHead.findViewById<TextView>(R.id.tv_recommend_title5)
        val tvRecommendResidue5=viewHead.findViewById<TextView>(R.id.tv_recommend_residue5)
        val tvRecommendPrice5=viewHead.findViewById<TextView>(R.id.tv_recommend_price5)
        val ivRecommend6=viewHead.findViewById<ImageView>(R.id.iv_recommend6)
        val tvRecommendTitle6=viewHead.findViewById<TextView>(R.id.tv_recommend_title6)
        val tvRecommendResidue6=viewHead.findViewById<TextView>(R.id.tv_recommend_residue6)
        val tvRecommendPrice6=viewHead.findViewById<TextView>(R.id.tv_recommend_price6)
        // An empty list hides the whole block with GONE, so it takes no space in the header. An
        // error in loadBiddingTasks also ends up here.
        if(list.size==0){
            flRecommend.visibility=View.GONE
        }else{
            flRecommend.visibility=View.VISIBLE
            // Slots past the list size are set INVISIBLE rather than GONE, so the slots that are
            // shown keep their column positions. For example, 2 items show row 1 with ll3
            // invisible and remove row 2; 5 items show both rows with only ll6 invisible. A size
            // above six goes to the empty else branch, which leaves the slots as the previous call
            // set them.
            when (list.size) {
                1 -> {//1个数据
                    llLine1.visibility=View.VISIBLE
                    // With row 2 GONE, ll4 to ll6 need no change here. Any later call with four or
                    // more items sets each of them explicitly.
                    llLine2.visibility=View.GONE
                    ll1.visibility=View.VISIBLE
                    ll2.visibility=View.INVISIBLE
                    ll3.visibility=View.INVISIBLE
                    GlideEngine.createGlideEngine().loadImage(requireContext(),list[0].head_img,ivRecommend1)
                    tvRecommendTitle1.text=list[0].title
                    tvRecommendResidue1.text="剩余${list[0].balance_count}"
                    // A VIP task shows vip_price, any other no_vip_price.
                    if(list[0].is_vip){
                        tvRecommendPrice1.text="${list[0].vip_price}元"
                    }else{
                        tvRecommendPrice1.text="${list[0].no_vip_price}元"
                    }
                    // The listener captures this call's list. A later bind replaces it with one
                    // that reads the new list, so a slot never opens a stale id while it is shown.
                    ll1.setOnClickListener{
                        val intent = Intent(it.context, RewardTaskNewActivity::class.java)
                        intent.putExtra("id", list[0].id)
                        ActivityNavigator.toActivity(it.context, intent)
                    }
                }
                2 -> {//2个数据
                    llLine1.visibility=View.VISIBLE
                    llLine2.visibility=View.GONE
                    ll1.visibility=View.VISIBLE
                    ll2.visibility=View.VISIBLE
                    ll3.visibility=View.INVISIBLE
                    GlideEngine.createGlideEngine().loadImage(requireContext(),list[0].head_img,ivRecommend1)
                    tvRecommendTitle1.text=list[0].title
                    tvRecommendResidue1.text="剩余${list[0].balance_count}"
                    if(list[0].is_vip){
                        tvRecommendPrice1.text="${list[0].vip_price}元"
                    }else{
                        tvRecommendPrice1.text="${list[0].no_vip_price}元"
                    }
                    GlideEngine.createGlideEngine().loadImage(requireContext(),list[1].head_img,ivRecommend2)
                    tvRecommendTitle2.text=list[1].title
                    tvRecommendResidue2.text="剩余${list[1].balance_count}"
                    if(list[1].is_vip){
                        tvRecommendPrice2.text="${list[1].vip_price}元"
                    }else{
                        tvRecommendPrice2.text="${list[1].no_vip_price}元"
                    }
                    ll1.setOnClickListener{
                        val intent = Intent(it.context, RewardTaskNewActivity::class.java)
                        intent.putExtra("id", list[0].id)
                        ActivityNavigator.toActivity(it.context, intent)
                    }
                    ll2.setOnClickListener{
                        val intent = Intent(it.context, RewardTaskNewActivity::class.java)
                        intent.putExtra("id", list[1].id)
                        ActivityNavigator.toActivity(it.context, intent)
                    }
                }
                3 -> {//3个数据
                    llLine1.visibility=View.VISIBLE
                    llLine2.visibility=View.GONE
                    ll1.visibility=View.VISIBLE
                    ll2.visibility=View.VISIBLE
                    ll3.visibility=View.VISIBLE
                    GlideEngine.createGlideEngine().loadImage(requireContext(),list[0].head_img,ivRecommend1)
                    tvRecommendTitle1.text=list[0].title
                    tvRecommendResidue1.text="剩余${list[0].balance_count}"
                    if(list[0].is_vip){
                        tvRecommendPrice1.text="${list[0].vip_price}元"
                    }else{
                        tvRecommendPrice1.text="${list[0].no_vip_price}元"
                    }
                    GlideEngine.createGlideEngine().loadImage(requireContext(),list[1].head_img,ivRecommend2)
                    tvRecommendTitle2.text=list[1].title
                    tvRecommendResidue2.text="剩余${list[1].balance_count}"
                    if(list[1].is_vip){
                        tvRecommendPrice2.text="${list[1].vip_price}元"
                    }else{
                        tvRecommendPrice2.text="${list[1].no_vip_price}元"
                    }
                    GlideEngine.createGlideEngine().loadImage(requireContext(),list[2].head_img,ivRecommend3)
                    tvRecommendTitle3.text=list[2].title
                    tvRecommendResidue3.text="剩余${list[2].balance_count}"
                    if(list[2].is_vip){
                        tvRecommendPrice3.text="${list[2].vip_price}元"
                    }else{
                        tvRecommendPrice3.text="${list[2].no_vip_price}元"
                    }
                    ll1.setOnClickListener{
                        val intent = Intent(it.context, RewardTaskNewActivity::class.java)
                        intent.putExtra("id", list[0].id)
                        ActivityNavigator.toActivity(it.context, intent)
                    }
                    ll2.setOnClickListener{
                        val intent = Intent(it.context, RewardTaskNewActivity::class.java)
                        intent.putExtra("id", list[1].id)
                        ActivityNavigator.toActivity(it.context, intent)
                    }
                    ll3.setOnClickListener{
                        val intent = Intent(it.context, RewardTaskNewActivity::class.java)
                        intent.putExtra("id", list[2].id)
                        ActivityNavigator.toActivity(it.context, intent)
                    }
                }
                4 -> {//4个数据
                    llLine1.visibility=View.VISIBLE
                    llLine2.visibility=View.VISIBLE
                    ll1.visibility=View.VISIBLE
                    ll2.visibility=View.VISIBLE
                    ll3.visibility=View.VISIBLE
                    ll4.visibility=View.VISIBLE
                    // From four items on, both rows are shown. Only row 2's slots past the list
                    // size, ll5 and ll6 here, stay INVISIBLE.
                    ll5.visibility=View.INVISIBLE
                    ll6.visibility=View.INVISIBLE
                    GlideEngine.createGlideEngine().loadImage(requireContext(),list[0].head_img,ivRecommend1)
                    tvRecommendTitle1.text=list[0].title
                    tvRecommendResidue1.text="剩余${list[0].balance_count}"
                    if(list[0].is_vip){
                        tvRecommendPrice1.text="${list[0].vip_price}元"
                    }else{
                        tvRecommendPrice1.text="${list[0].no_vip_price}元"
                    }
                    GlideEngine.createGlideEngine().loadImage(requireContext(),list[1].head_img,ivRecommend2)
                    tvRecommendTitle2.text=list[1].title
                    tvRecommendResidue2.text="剩余${list[1].balance_count}"
                    if(list[1].is_vip){
                        tvRecommendPrice2.text="${list[1].vip_price}元"
                    }else{
                        tvRecommendPrice2.text="${list[1].no_vip_price}元"
                    }
                    GlideEngine.createGlideEngine().loadImage(requireContext(),list[2].head_img,ivRecommend3)
                    tvRecommendTitle3.text=list[2].title
                    tvRecommendResidue3.text="剩余${list[2].balance_count}"
                    if(list[2].is_vip){
                        tvRecommendPrice3.text="${list[2].vip_price}元"
                    }else{
                        tvRecommendPrice3.text="${list[2].no_vip_price}元"
                    }
                    GlideEngine.createGlideEngine().loadImage(requireContext(),list[3].head_img,ivRecommend4)
                    tvRecommendTitle4.text=list[3].title
                    tvRecommendResidue4.text="剩余${list[3].balance_count}"
                    if(list[3].is_vip){
                        tvRecommendPrice4.text="${list[3].vip_price}元"
                    }else{
                        tvRecommendPrice4.text="${list[3].no_vip_price}元"
                    }
                    ll1.setOnClickListener{
                        val intent = Intent(it.context, RewardTaskNewActivity::class.java)
                        intent.putExtra("id", list[0].id)
                        ActivityNavigator.toActivity(it.context, intent)
                    }
                    ll2.setOnClickListener{
                        val intent = Intent(it.context, RewardTaskNewActivity::class.java)
                        intent.putExtra("id", list[1].id)
                        ActivityNavigator.toActivity(it.context, intent)
                    }
                    ll3.setOnClickListener{
                        val intent = Intent(it.context, RewardTaskNewActivity::class.java)
                        intent.putExtra("id", list[2].id)
                        ActivityNavigator.toActivity(it.context, intent)
                    }
                    ll4.setOnClickListener{
                        val intent = Intent(it.context, RewardTaskNewActivity::class.java)
                        intent.putExtra("id", list[3].id)
                        ActivityNavigator.toActivity(it.context, intent)
                    }
                }
                5 -> {//5个数据
                    llLine1.visibility=View.VISIBLE
                    llLine2.visibility=View.VISIBLE
                    ll1.visibility=View.VISIBLE
                    ll2.visibility=View.VISIBLE
                    ll3.visibility=View.VISIBLE
                    ll4.visibility=View.VISIBLE
                    ll5.visibility=View.VISIBLE
                    ll6.visibility=View.INVISIBLE
                    GlideEngine.createGlideEngine().loadImage(requireContext(),list[0].head_img,ivRecommend1)
                    tvRecommendTitle1.text=list[0].title
                    tvRecommendResidue1.text="剩余${list[0].balance_count}"
                    if(list[0].is_vip){
                        tvRecommendPrice1.text="${list[0].vip_price}元"
                    }else{
                        tvRecommendPrice1.text="${list[0].no_vip_price}元"
                    }
                    GlideEngine.createGlideEngine().loadImage(requireContext(),list[1].head_img,ivRecommend2)
                    tvRecommendTitle2.text=list[1].title
                    tvRecommendResidue2.text="剩余${list[1].balance_count}"
                    if(list[1].is_vip){
                        tvRecommendPrice2.text="${list[1].vip_price}元"
                    }else{
                        tvRecommendPrice2.text="${list[1].no_vip_price}元"
                    }
                    GlideEngine.createGlideEngine().loadImage(requireContext(),list[2].head_img,ivRecommend3)
                    tvRecommendTitle3.text=list[2].title
                    tvRecommendResidue3.text="剩余${list[2].balance_count}"
                    if(list[2].is_vip){
                        tvRecommendPrice3.text="${list[2].vip_price}元"
                    }else{
                        tvRecommendPrice3.text="${list[2].no_vip_price}元"
                    }
                    GlideEngine.createGlideEngine().loadImage(requireContext(),list[3].head_img,ivRecommend4)
                    tvRecommendTitle4.text=list[3].title
                    tvRecommendResidue4.text="剩余${list[3].balance_count}"
                    if(list[3].is_vip){
                        tvRecommendPrice4.text="${list[3].vip_price}元"
                    }else{
                        tvRecommendPrice4.text="${list[3].no_vip_price}元"
                    }
                    GlideEngine.createGlideEngine().loadImage(requireContext(),list[4].head_img,ivRecommend5)
                    tvRecommendTitle5.text=list[4].title
                    tvRecommendResidue5.text="剩余${list[4].balance_count}"
                    if(list[4].is_vip){
                        tvRecommendPrice5.text="${list[4].vip_price}元"
                    }else{
                        tvRecommendPrice5.text="${list[4].no_vip_price}元"
                    }
                    ll1.setOnClickListener{
                        val intent = Intent(it.context, RewardTaskNewActivity::class.java)
                        intent.putExtra("id", list[0].id)
                        ActivityNavigator.toActivity(it.context, intent)
                    }
                    ll2.setOnClickListener{
                        val intent = Intent(it.context, RewardTaskNewActivity::class.java)
                        intent.putExtra("id", list[1].id)
                        ActivityNavigator.toActivity(it.context, intent)
                    }
                    ll3.setOnClickListener{
                        val intent = Intent(it.context, RewardTaskNewActivity::class.java)
                        intent.putExtra("id", list[2].id)
                        ActivityNavigator.toActivity(it.context, intent)
                    }
                    ll4.setOnClickListener{
                        val intent = Intent(it.context, RewardTaskNewActivity::class.java)
                        intent.putExtra("id", list[3].id)
                        ActivityNavigator.toActivity(it.context, intent)
                    }
                    ll5.setOnClickListener{
                        val intent = Intent(it.context, RewardTaskNewActivity::class.java)
                        intent.putExtra("id", list[4].id)
                        ActivityNavigator.toActivity(it.context, intent)
                    }
                }
                // Six is the most the header can hold. All eight containers are visible and every
                // slot gets its own listener.
                6 -> {//6个数据
                    llLine1.visibility=View.VISIBLE
                    llLine2.visibility=View.VISIBLE
                    ll1.visibility=View.VISIBLE
                    ll2.visibility=View.VISIBLE
                    ll3.visibility=View.VISIBLE
                    ll4.visibility=View.VISIBLE
                    ll5.visibility=View.VISIBLE
                    ll6.visibility=View.VISIBLE
                    GlideEngine.createGlideEngine().loadImage(requireContext(),list[0].head_img,ivRecommend1)
                    tvRecommendTitle1.text=list[0].title
                    tvRecommendResidue1.text="剩余${list[0].balance_count}"
                    if(list[0].is_vip){
                        tvRecommendPrice1.text="${list[0].vip_price}元"
                    }else{
                        tvRecommendPrice1.text="${list[0].no_vip_price}元"
                    }
                    GlideEngine.createGlideEngine().loadImage(requireContext(),list[1].head_img,ivRecommend2)
                    tvRecommendTitle2.text=list[1].title
                    tvRecommendResidue2.text="剩余${list[1].balance_count}"
                    if(list[1].is_vip){
                        tvRecommendPrice2.text="${list[1].vip_price}元"
                    }else{
                        tvRecommendPrice2.text="${list[1].no_vip_price}元"
                    }
                    GlideEngine.createGlideEngine().loadImage(requireContext(),list[2].head_img,ivRecommend3)
                    tvRecommendTitle3.text=list[2].title
                    tvRecommendResidue3.text="剩余${list[2].balance_count}"
                    if(list[2].is_vip){
                        tvRecommendPrice3.text="${list[2].vip_price}元"
                    }else{
                        tvRecommendPrice3.text="${list[2].no_vip_price}元"
                    }
                    GlideEngine.createGlideEngine().loadImage(requireContext(),list[3].head_img,ivRecommend4)
                    tvRecommendTitle4.text=list[3].title
                    tvRecommendResidue4.text="剩余${list[3].balance_count}"
                    if(list[3].is_vip){
                        tvRecommendPrice4.text="${list[3].vip_price}元"
                    }else{
                        tvRecommendPrice4.text="${list[3].no_vip_price}元"
                    }
                    GlideEngine.createGlideEngine().loadImage(requireContext(),list[4].head_img,ivRecommend5)
                    tvRecommendTitle5.text=list[4].title
                    tvRecommendResidue5.text="剩余${list[4].balance_count}"
                    if(list[4].is_vip){
                        tvRecommendPrice5.text="${list[4].vip_price}元"
                    }else{
                        tvRecommendPrice5.text="${list[4].no_vip_price}元"
                    }
                    GlideEngine.createGlideEngine().loadImage(requireContext(),list[5].head_img,ivRecommend6)
                    tvRecommendTitle6.text=list[5].title
                    tvRecommendResidue6.text="剩余${list[5].balance_count}"
                    if(list[5].is_vip){
                        tvRecommendPrice6.text="${list[5].vip_price}元"
                    }else{
                        tvRecommendPrice6.text="${list[5].no_vip_price}元"
                    }
                    ll1.setOnClickListener{
                        val intent = Intent(it.context, RewardTaskNewActivity::class.java)
                        intent.putExtra("id", list[0].id)
                        ActivityNavigator.toActivity(it.context, intent)
                    }
                    ll2.setOnClickListener{
                        val intent = Intent(it.context, RewardTaskNewActivity::class.java)
                        intent.putExtra("id", list[1].id)
                        ActivityNavigator.toActivity(it.context, intent)
                    }
                    ll3.setOnClickListener{
                        val intent = Intent(it.context, RewardTaskNewActivity::class.java)
                        intent.putExtra("id", list[2].id)
                        ActivityNavigator.toActivity(it.context, intent)
                    }
                    ll4.setOnClickListener{
                        val intent = Intent(it.context, RewardTaskNewActivity::class.java)
                        intent.putExtra("id", list[3].id)
                        ActivityNavigator.toActivity(it.context, intent)
                    }
                    ll5.setOnClickListener{
                        val intent = Intent(it.context, RewardTaskNewActivity::class.java)
                        intent.putExtra("id", list[4].id)
                        ActivityNavigator.toActivity(it.context, intent)
                    }
                    ll6.setOnClickListener{
                        val intent = Intent(it.context, RewardTaskNewActivity::class.java)
                        intent.putExtra("id", list[5].id)
                        ActivityNavigator.toActivity(it.context, intent)
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Requests one page of the task list for tabType. With reset true the page replaces the rows;
     * with reset false it is appended.
     */
    private fun loadTaskList(reset: Boolean, tabType: Int) {
        // page is read here, when the request is built. It only advances in handleTaskPage, after
        // a successful response.
        val request = ZbNewTaskListReq (page, tabType)
        val params = RetrofitManagerZb.getInstance().getParamsZb(request)
        val body: RequestBody =
            RequestBody.create(MediaType.get(RetrofitManagerZb.JsonMediaType), params)

        val sign = MD5Coder.encode(params + params.length)
        RetrofitManagerZb.getInstance().getmRetrofit()
            .create(ZbApiService::class.java)
            .getNewTaskList(sign, body)
            .compose(RxAdapter.schedulersTransformer<RespDTO<ZbTaskInfoData>>())
            .compose(RxAdapter.exceptionTransformer<RespDTO<ZbTaskInfoData>>())
            .subscribe(object : MvvmObserver<RespDTO<ZbTaskInfoData>>(disposables) {
                // Each new list request replaces the stored disposable, so listRequest always
                // points to the latest request, whether a refresh or a load-more started it.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    listRequest = d
                }

                override fun onNext(respDTO: RespDTO<ZbTaskInfoData>) {
                    handleTaskPage(respDTO)
                }

                /**
                 * Shows the error, ends the spinner and the loading view, and lets load-more be
                 * tried again; page stays, so the same page is asked for again.
                 */
                override fun onError(e: Throwable) {
                    super.onError(e)
                    refresh.finishRefresh(false)
                    view_init_loading.visibility=View.GONE
                    adapter.loadMoreModule.loadMoreFail()
                }

                // Runs for each successful page. It ends the refresh and the loading view, merges
                // the rows, updates the load-more state and then advances page.
                fun handleTaskPage(dto: RespDTO<ZbTaskInfoData>) {
                    // This ends the pull-to-refresh spinner; onError ends it on a failure.
                    refresh.finishRefresh()
                    view_init_loading.visibility=View.GONE
                    // The rows come from the inner data of the page object. currentPage and
                    // totalPage on the same object decide whether more pages remain.
                    val list = dto.data.data
                    // A reset replaces the rows even when the new page is empty, which clears any
                    // rows left from the previous tab.
                    if (reset) {
                        adapter.setList(list)
                    } else {
                        // An empty appended page changes nothing. When the adapter holds no rows,
                        // for example after a reset to an empty page, the first non-empty page
                        // goes in through setList instead of addData.
                        if (list.isNotEmpty()) {
                            if(adapter.data.size==0){
                                adapter.setList(list)
                            }else{
                                adapter.addData(list)
                            }
                        }
                    }
                    // With currentPage 2 and totalPage 3, load-more stays open for page 3. With 3
                    // of 3, or a response whose totalPage is 0, load-more is ended.
                    if (dto.data.currentPage < dto.data.totalPage) {
                        adapter.loadMoreModule.loadMoreComplete()
                    } else {
                        adapter.loadMoreModule.loadMoreEnd()
                    }
                    // page becomes the next page to ask for. A reset request sent with page 1
                    // leaves page at 2, ready for the first load-more.
                    page++
                }

            })
    }

    // 开始旋转动画的方法
    private fun startRotateAnimation(view: FrameLayout) {
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus() // 请求焦点
        // The pivot sits at the view's left edge (x fraction 0) and bottom (y fraction 1), so the
        // badge swings about its bottom-left corner. The -30 degree end angle turns it
        // counter-clockwise.
        val rotateAnimation = RotateAnimation(
            0f, -30f, // 起始和结束角度
            Animation.RELATIVE_TO_SELF, 0f, // 旋转中心点的x
            Animation.RELATIVE_TO_SELF, 1f // 旋转中心点的y
        )
        rotateAnimation.duration = 500 // 动画持续时间
        rotateAnimation.fillAfter = true // 动画结束后view保持在最后的状态
        // With INFINITE and REVERSE, the 500 ms swing runs from 0 to -30 and back without end, one
        // second per full cycle. startAnimation replaces any earlier animation on the view, so
        // repeated attaches do not stack.
        rotateAnimation.repeatCount = Animation.INFINITE
        rotateAnimation.repeatMode = Animation.REVERSE
        view.startAnimation(rotateAnimation) // 开始动画
    }

    /**
     * Loads the ttz.svga animation from assets into the svg view. It also makes that view a second
     * way into the bidding tasks, which shows them in ZbTtzDialog instead of the header.
     */
    private fun initSvga() {
        svgaParser = SVGAParser(requireContext())
        // Keeps the last drawn frame on screen after playback stops instead of clearing the view.
        svg.setClearsAfterStop(false)
        svgaParser?.decodeFromAssets("ttz.svga",
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // The parse finishes in a callback. By then the fragment's view may be gone,
                    // which makes the synthetic svg lookup return null, hence the check.
                    if (svg != null) {
                        svg.setVideoItem(videoItem)
                        // Passing true moves to frame 0 and starts playback from there.
                        svg.stepToFrame(0, true)
                    }
                }

                override fun onError() {
                }
            })
        // Each tap sends a fresh bidding request, with the same body and sign as loadBiddingTasks.
        // It does not touch the header or the list.
        svg.setOnClickListener{
            val request = ZbBiddingTaskListReq (1)
            val params = RetrofitManagerZb.getInstance().getParamsZb(request)
            val body: RequestBody =
                RequestBody.create(MediaType.get(RetrofitManagerZb.JsonMediaType), params)

            val sign = MD5Coder.encode(params + params.length)
            RetrofitManagerZb.getInstance().getmRetrofit()
                .create(ZbApiService::class.java)
                .getBiddingTaskList(sign, body)
                .compose(RxAdapter.schedulersTransformer<RespDTO<ArrayList<ZbTaskInfoData.Data>>>())
                .compose(RxAdapter.exceptionTransformer<RespDTO<ArrayList<ZbTaskInfoData.Data>>>())
                .subscribe(object : MvvmObserver<RespDTO<ArrayList<ZbTaskInfoData.Data>>>(disposables) {
                    override fun onNext(respDTO: RespDTO<ArrayList<ZbTaskInfoData.Data>>) {
                        handleZbList(respDTO)
                    }

                    fun handleZbList(
                        dto: RespDTO<ArrayList<ZbTaskInfoData.Data>>
                    ) {
                        val list = dto.data
                        // An empty result shows nothing. With no onError override here, failures
                        // reach only MvvmObserver's own onError.
                        if(list.size!=0){
                            ZbTtzDialog.show(requireContext(),list)
                        }
                    }
                })
        }
        svg.setCallback(object:SVGACallback{
            override fun onFinished() {
            }

            override fun onPause() {
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }

        })
    }

    /**
     * Makes text bold through the paint's fake-bold flag, which thickens the current typeface
     * instead of switching to another, and then posts a redraw. Any exception is swallowed, so on
     * failure the tab keeps its current weight.
     */
    private fun setBold(textView: TextView, isBold: Boolean) {
        try {
            textView.paint?.isFakeBoldText = isBold
            textView.postInvalidate()
        } catch (_: Exception) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
