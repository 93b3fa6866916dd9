/*
 * Fragment that inflates fragment_market_main2 and connects its nine entry rows to the shared
 * click listener objects, each of which opens another module's screen. BaseMvvmFragment drives
 * setup and gets the layout id, ViewModel class and factory from the overrides here. initView,
 * initData and initObservers are empty, so the screen's only behaviour is the navigation started
 * by the listeners. initListener calls requireView, so it must run only after the view has been
 * created.
 */
package com.zaltavia.module_mine.fragment

import android.annotation.SuppressLint
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_mine.R
import com.zaltavia.module_mine.mvvm.factory.MineModelFactory
import com.zaltavia.module_mine.mvvm.viewmodel.MineViewModel

/**
 * 应用市场界面
 */
class MainMarket2Fragment: BaseMvvmFragment<ViewDataBinding, MineViewModel>() {

    /**
     * MainMarket2Provider uses create(); it builds a new instance with no arguments each time.
     */
    companion object {
        @JvmStatic
        fun create(): MainMarket2Fragment = MainMarket2Fragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_market_main2

    @SuppressLint("SetTextI18n")
    override fun initView() {}

    override fun getVariableId(): Int = 0

    override fun getViewModelClass(): Class<MineViewModel> = MineViewModel::class.java

    /**
     * requireActivity throws if the fragment is not attached, and the !! throws
     * NullPointerException if getInstance returns null.
     */
    override fun getViewModelFactory(): ViewModelProvider.Factory = MineModelFactory.getInstance(requireActivity().application)!!

    override fun onStateChanged(state: Boolean?) {
        super.onStateChanged(state)

    }

    override fun initData() {

    }



    override fun initListener() {
        // If the layout has no view with one of these ids, findViewById returns null and
        // setOnClickListener throws NullPointerException.
        requireView().findViewById<LinearLayout>(R.id.ll_eat).setOnClickListener(EatClickListener)
        requireView().findViewById<LinearLayout>(R.id.ll_sport).setOnClickListener(SportClickListener)
        requireView().findViewById<LinearLayout>(R.id.ll_guess).setOnClickListener(GuessClickListener)
        requireView().findViewById<LinearLayout>(R.id.ll_drink).setOnClickListener(DrinkClickListener)
        requireView().findViewById<LinearLayout>(R.id.ll_newer).setOnClickListener(NewerClickListener)
        // ll_guess and ll_guess2 lead to the same route, while ll_eat, ll_sport and ll_drink share
        // one route and differ only by index.
        requireView().findViewById<LinearLayout>(R.id.ll_guess2).setOnClickListener(Guess2ClickListener)
        requireView().findViewById<LinearLayout>(R.id.ll_invitation).setOnClickListener(InvitationClickListener)
        requireView().findViewById<LinearLayout>(R.id.ll_food).setOnClickListener(FoodClickListener)
        requireView().findViewById<LinearLayout>(R.id.ll_fun).setOnClickListener(FunClickListener)
    }

    override fun initObservers() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
