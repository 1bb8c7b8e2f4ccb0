/*
 * Hosts a single IndicatorIndexFragment in the contentView container, under a custom title bar
 * whose back action closes the screen. The "iotUserId" and "type" intent extras are read into
 * fields. They are then written back into the intent's extras bundle, which becomes the fragment's
 * arguments. When the activity is restored, it does not add a new fragment; it looks up the
 * existing one by its class-name tag.
 */
package com.caldenex.medical.module.home.heart

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.widget.TopTitleBarOrImg
import java.util.Stack

class EnzymeActivity : BaseActivity() {

    val fragmentStack: Stack<Fragment?> = Stack()
    var activityType: Int = 0
    var iotUserId: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_heart_enzyme
    }

    override fun useDefaultTitleBar(): Boolean {
        return false
    }

    override fun initData() {
        intent.getStringExtra("iotUserId")?.let { iotUserId = it }
        activityType = intent.getIntExtra("type", 0)
    }

    override fun initView() {
    }

    override fun setListener() {
        findViewById<TopTitleBarOrImg>(R.id.topTitleBar).addBackListener { finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val bundle = intent.extras
            // If the intent carries no extras, the bundle is null and the fragment gets no
            // arguments, so it ends up with type 0 and shows the empty view.
            bundle?.putString("iotUserId", iotUserId)
            bundle?.putInt("type", activityType)
            val indexFragment = IndicatorIndexFragment()
            indexFragment.arguments = bundle
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.contentView, indexFragment, IndicatorIndexFragment::class.java.name)
            fragmentStack.add(indexFragment)
            transaction.commit()
            if (fragmentStack.size > 0) {
                // Hide every fragment, then show the first one
                val showTransaction = supportFragmentManager.beginTransaction()
                fragmentStack.forEach {
                    showTransaction.hide(it!!)
                }
                showTransaction.show(fragmentStack[0]!!)
                showTransaction.commit()
            }
        } else {
            // The tag lookup can return null, which is why the stack holds nullable fragments.
            fragmentStack.add(supportFragmentManager.findFragmentByTag(IndicatorIndexFragment::class.java.name))
        }
    }

}
