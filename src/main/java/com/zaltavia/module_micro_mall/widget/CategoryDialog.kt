/*
 * Opens a bottom dialog for choosing a category. CategoryBinder gets the caller's listener to fill
 * the dialog.
 */
package com.zaltavia.module_micro_mall.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import com.zaltavia.module_micro_mall.R
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.DialogLayer

object CategoryDialog {


    fun show(context: Context, onClick: OnCategoryClickListener) {
        // Tapping outside or tapping item_dismiss closes the dialog without calling the listener.
        AnyLayer.dialog(context)
                .contentView(R.layout.micro_mall_select_category)
                .cancelableOnTouchOutside(true)
                .backgroundDimAmount(0.05F)
                .animStyle(DialogLayer.AnimStyle.BOTTOM)
                .gravity(Gravity.BOTTOM)
                .backgroundColorInt(Color.parseColor("#33000000"))
                .onClickToDismiss(R.id.item_dismiss)
                .bindData(CategoryBinder(context, onClick))
                .show()
    }


    interface OnCategoryClickListener {

        /**
         * Receives the category string the user picked.
         */
        fun onCategorySelected(category: String)

    }
}
