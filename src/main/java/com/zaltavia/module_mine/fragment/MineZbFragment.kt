/*
 * A plain fragment with a create factory; all its behaviour comes from MinePlainFragment.
 */
package com.zaltavia.module_mine.fragment

class MineZbFragment : MinePlainFragment() {

    companion object {
        @JvmStatic
        fun create(): MineZbFragment = MineZbFragment()
    }
}
