/*
 * Displays a fixed invite-friends label as one text view built in code, with no layout or data.
 */
package com.zaltavia.module_findyr.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class ZpInviteActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "邀请好友" })
    }
}
