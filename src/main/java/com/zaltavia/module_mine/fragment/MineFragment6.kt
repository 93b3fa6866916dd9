/*
 * A plain fragment with a create factory; all its behaviour comes from MinePlainFragment.
 */
package com.zaltavia.module_mine.fragment

class MineFragment6 : MinePlainFragment() {

    companion object {
        @JvmStatic
        fun create(): MineFragment6 = MineFragment6()
    }
}
