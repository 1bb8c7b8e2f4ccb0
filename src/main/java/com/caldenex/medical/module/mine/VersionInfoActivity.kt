package com.caldenex.medical.module.mine

import android.widget.Button
import android.widget.TextView
import app.tasks.ViewUtils
import com.caldenex.base.base.BaseActivity
import com.caldenex.medical.R
import com.caldenex.medical.version.VersionManager
import com.caldenex.medical.widget.TopTitleBarOrImg
import java.util.Calendar

/**
 * 版本信息
 */
class VersionInfoActivity : BaseActivity() {

    companion object {
        const val DEFAULT_CODE: Int = 0
    }

    /**
     * Created lazily and first used by start() in initView, so it exists before any check or
     * stop() call.
     */
    private val versionManager by lazy {
        VersionManager(this, true)
    }


    /**
     * Set only by check callbacks, and read in onResume to decide whether to check again.
     */
    private var hasUpdate: Boolean = false


    override fun getLayoutId(): Int {
        return R.layout.mine_activity_version_info
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun initData() {
        findViewById<TextView>(R.id.tvCopyRight).text =
            String.format(
                resources.getString(R.string.str_copyright),
                Calendar.getInstance().get(Calendar.YEAR).toString()
            )
    }

    override fun initView() {
        versionManager.start()
        // If no "version" extra is given, the layout's default text stays.
        intent.getStringExtra("version")?.let {
            findViewById<TextView>(R.id.tvVersion).text = it
        }

    }

    override fun setListener() {

        findViewById<TopTitleBarOrImg>(R.id.topTitleBar)
            .addBackListener { finish() }

        ViewUtils.setClickListener(findViewById<Button>(R.id.btnVersionUpdate)) {
            // Only the second callback value is kept, which is whether a newer version exists.
            versionManager.check { _: Boolean, hasNewVersion: Boolean ->
                hasUpdate = hasNewVersion
            }
        }

        ViewUtils.setClickListener(findViewById<TextView>(R.id.tvProtocolUser)) {
            ViewUtils.openProtocol(
                this,
                0
            )
        }
        ViewUtils.setClickListener(findViewById<TextView>(R.id.tvProtocolPrivacy)) {
            ViewUtils.openProtocol(
                this,
                1
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping here ends the manager's work together with the screen that started it.
        versionManager.stop()
    }

    override fun onResume() {
        super.onResume()
        // A re-check runs only after a previous check found an update, for example after returning
        // from an update prompt.
        if (hasUpdate) {
            versionManager.check { _: Boolean, hasNewVersion: Boolean ->
                hasUpdate = hasNewVersion
            }
        }
    }
}
