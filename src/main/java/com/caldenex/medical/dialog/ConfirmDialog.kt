/*
 * Non-cancelable confirmation dialog with two modes, chosen by the constructor. The agreement mode
 * (type 0) inflates dialog_agreement and turns two named phrases of its text into tappable spans
 * that call cancelAction and saveAction through BlockClickSpan. The prompt mode (type 1) inflates
 * dialog_add_user_sure, shows the given title and content, and wires its buttons to
 * ConfirmClickListener, which dismisses the dialog before running the matching action. Both modes
 * build their view in onCreate on a transparent window background.
 */
package com.caldenex.medical.dialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.caldenex.medical.R
import com.caldenex.medical.module.login.LoginActivity

/**
 *  Description : 确认dialog
 */
class ConfirmDialog : AlertDialog {

    /**
     * Typed Any because the agreement constructor stores lambdas here while the prompt constructor
     * stores Strings; only the prompt mode reads these fields, casting them to String.
     */
    var title: Any = ""
    var content: Any = ""
    /**
     * BlockClickSpan and ConfirmClickListener read these at click time, so reassigning them after
     * construction changes what a tap does.
     */
    var cancelAction: (() -> Unit)? = null
    var saveAction: (() -> Unit)? = null
    /**
     * In onCreate, 0 selects the agreement layout and 1 the prompt layout.
     */
    private var type = 0

    /**
     * 用户协议
     */
    constructor(
            activity: LoginActivity,
            titleAction: () -> Unit, saveBlock: () -> Unit,
            cancelAction: () -> Unit,
            saveAction: () -> Unit
    ) : super(activity, R.style.DialogStyle) {
        this.type = 0
        this.title = titleAction
        this.content = saveBlock
        this.cancelAction = cancelAction
        this.saveAction = saveAction
    }

    /**
     * 提示
     */
    constructor(context: Context, title: String, content: String, cancelAction: () -> Unit, saveAction: () -> Unit) : super(context, R.style.DialogStyle) {
        type = 1
        this.title = title
        this.content = content
        this.cancelAction = cancelAction
        this.saveAction = saveAction
    }

    /**
     * Each branch calls super first, then sets a transparent background and blocks dismissal by
     * the back key and by outside touches, so the dialog closes only through its own controls.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        when (type) {
            0 -> {

                super.onCreate(savedInstanceState)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setCanceledOnTouchOutside(false)
                setCancelable(false)

                val dialogView =
                        LayoutInflater.from(context).inflate(R.layout.dialog_agreement, null)

                val tvContent = dialogView.findViewById<TextView>(R.id.tvContent)

                //声明一个SpannableString
                val messageSpan = SpannableString(tvContent.text)

                //最好不要用字符串的具体数值设置点击文字的颜色
                val protocolRegistration = context.resources.getString(R.string.str_login_protocol_user)
                val protocolPrivacy = context.resources.getString(R.string.str_common_company_agreement_privacy_policy)

                //获取TextView的字符串
                val protocolTemp = tvContent.text

                // Both phrases must appear in the layout's text, because indexOf returns -1 for a
                // missing phrase and setSpan rejects a negative start.
                val indexRegistration = protocolTemp.indexOf(protocolRegistration)
                val indexPrivacy = protocolTemp.indexOf(protocolPrivacy)


                //setSpan的第一个参数表示可点击的span，第2，3个参数表示起始和结束位置
                //第四个参数表示标记
                messageSpan.setSpan(
                        BlockClickSpan(
                                this,
                                0
                        ), indexRegistration, indexRegistration + protocolRegistration.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                // Type 1 maps the privacy phrase to saveAction.
                messageSpan.setSpan(
                        BlockClickSpan(
                                this,
                                1
                        ), indexPrivacy, indexPrivacy + protocolPrivacy.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                //设置tv点击事件
                tvContent.movementMethod = LinkMovementMethod.getInstance()
                // LinkMovementMethod, set just above, routes taps to the spans, and a highlight
                // color of 0 keeps a tapped span from getting a tinted background.
                tvContent.highlightColor = 0
                // The spanned copy replaces the plain text; the spans take effect only once it is
                // set here.
                tvContent.text = messageSpan


                val tvCancel = dialogView.findViewById<View>(R.id.tvCancel)
                tvCancel.setOnClickListener(
                        DialogButtonListener(
                                this,
                                0
                        )
                )

                dialogView.findViewById<View>(R.id.tvSave)
                        .setOnClickListener(
                                DialogButtonListener(
                                        this,
                                        1
                                )
                        )

                setContentView(dialogView)
            }
            else -> {

                super.onCreate(savedInstanceState)

                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setCanceledOnTouchOutside(false)
                setCancelable(false)

                val dialogView =
                        LayoutInflater.from(context).inflate(R.layout.dialog_add_user_sure, null)

                val tvTitle = dialogView.findViewById<TextView>(R.id.tvTitle)
                // The cast holds for the prompt constructor, which stores Strings; a non-String
                // assigned to title or content afterwards would throw ClassCastException here.
                tvTitle.text = title as String

                val tvContent = dialogView.findViewById<TextView>(R.id.tvContent)
                tvContent.text = content as String

                val tvCancel = dialogView.findViewById<View>(R.id.tvCancel)
                // Cancel uses index 0 and save uses index 1 in ConfirmClickListener.
                tvCancel.setOnClickListener(
                        ConfirmClickListener(
                                this,
                                0
                        )
                )

                dialogView.findViewById<View>(R.id.tvSave)
                        .setOnClickListener(
                                ConfirmClickListener(
                                        this,
                                        1
                                )
                        )

                setContentView(dialogView)
            }
        }
    }
}
