/*
 * Displays one text view built in code, with no layout file.
 */
package com.zaltavia.module_findyr.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the task whose "id" it is given.
 */
class RewardTaskNewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getIntExtra falls back to 0 when no "id" extra is present, so the screen then reads 任务
        // #0.
        setContentView(TextView(this).apply { text = "任务 #${intent.getIntExtra("id", 0)}" })
    }
}
