/*
 * Click handler that opens the guess-idiom route, the same target GuessClickListener uses, with no
 * extra index.
 */
package com.zaltavia.module_mine.fragment

import android.view.View
import com.zaltavia.frame.common.navigation.ActivityNavigator

internal object Guess2ClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ActivityNavigator.navigate("/moduleGameGuessIdiom/GuessIdiomMainActivity")
    }
}
