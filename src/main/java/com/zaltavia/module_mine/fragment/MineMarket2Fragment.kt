/*
 * A plain fragment with a create factory; all its behaviour comes from MinePlainFragment.
 */
package com.zaltavia.module_mine.fragment

class MineMarket2Fragment : MinePlainFragment() {

    companion object {
        @JvmStatic
        fun create(): MineMarket2Fragment = MineMarket2Fragment()
    }
}
