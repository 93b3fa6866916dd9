package com.zaltavia.module_micro_mall.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import com.zaltavia.module_micro_mall.R
import per.goweii.anylayer.DialogLayer
import per.goweii.anylayer.d_2

object CategoryDialog {


    /**
     * This dialog uses the BOTTOM animation and gravity, unlike the centered dialogs. The chosen
     * category reaches onClick through CategoryBinder.
     */
    fun show(context: Context, onClick: OnCategoryClickListener) {
        d_2.b(context)
                .a(R.layout.micro_mall_select_category)
                .c(true)
                .b(0.05F)
                .a(DialogLayer.a_2.BOTTOM)
                .c(Gravity.BOTTOM)
                .e(Color.parseColor("#33000000"))
                .a(*intArrayOf(R.id.item_dismiss))
                .a(CategoryBinder(context, onClick))
                .s_();
    }


    /**
     * Receives the text of the tapped row. ItemClickListener closes the dialog right after calling
     * this.
     */
    interface OnCategoryClickListener {

        fun onCategorySelected(category: String)

    }
}
