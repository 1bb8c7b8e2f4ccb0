/*
 * Launches a system picker limited to PDF files. It uses ACTION_OPEN_DOCUMENT when
 * VersionUtils.isTargetQ returns true and ACTION_GET_CONTENT otherwise, and the result returns
 * under the activity's pickFileRequestCode.
 */
package com.caldenex.medical.module.home.visitInformation

import android.content.Intent
import com.hyphenate.util.VersionUtils

class OpenPdfPickerAction(private val activity: OriginalVisitInforDetailsActivity) :
    Function0<Unit> {
    override fun invoke() {
        val intent = Intent()
        intent.action = if (VersionUtils.isTargetQ(activity))
            Intent.ACTION_OPEN_DOCUMENT
        else
            Intent.ACTION_GET_CONTENT
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "application/pdf"
        activity.startActivityForResult(intent, activity.pickFileRequestCode)
    }

}
