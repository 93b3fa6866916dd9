/*
 * Router service that returns a fragment; MainActivity casts routed paths to it.
 */
package com.zaltavia.frame.common.provider

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider

interface FragmentProvider : IProvider {
    fun createFragment(): Fragment
}
