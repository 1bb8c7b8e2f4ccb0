/*
 * Customises the IM conversation list: it sets the layout, pads the title bar below the status
 * bar, sets an empty-list layout and handles taps. A tap opens ChatActivity for the tapped
 * conversation. When ChatHelper is not auto-logged-in, the tap also requests the IM user info;
 * when it is, the tap requests the group members to check the group avatar. Both network calls go
 * through requestWithDsl, which runs them on the host activity.
 */
package com.caldenex.medical.module.im

import android.content.Intent
import android.os.Bundle
import android.view.View
import chat.ChatHelper
import com.gyf.immersionbar.ImmersionBar
import com.hyphenate.chat.EMConversation
import com.hyphenate.easeui.manager.EaseSystemMsgManager
import com.caldenex.base.net.RetrofitCoroutineDSL
import com.caldenex.base.net.retrofit
import com.caldenex.imlibrary.im.section.chat.activity.ChatActivity
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.widget.TopTitleBarOrImg
import conversation.ConversationFragment

class MyConversationFragment : ConversationFragment() {

    /**
     * The host activity must be a BaseActivity, because any other host fails this cast.
     */
    fun <T> requestWithDsl(dsl: RetrofitCoroutineDSL<T>.() -> Unit) {
        (activity as BaseActivity).retrofit(true, dsl)
    }

    override fun getLayoutId(): Int {
        return R.layout.im_fragment_conversation
    }

    override fun initListener() {
        super.initListener()
        requireView().findViewById<TopTitleBarOrImg>(R.id.topTitleBar).apply {
            // Top padding equal to the status bar height keeps the title clear of the status bar.
            setPadding(0, ImmersionBar.getStatusBarHeight(this@MyConversationFragment), 0, 0)
            addRightClickListener {
            }
        }
    }

    override fun initView(savedInstance: Bundle?) {
        super.initView(savedInstance)
        conversationListLayout.listAdapter.setEmptyLayoutId(R.layout.layout_conversation_empty)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onItemClick(view: View?, position: Int) {
        // Without auto-login, the IM user info is fetched and stored on ChatHelper before the
        // conversation is handled.
        if (!ChatHelper.getInstance().isAutoLogin) {
            requestWithDsl<EaseIMObj> {
                setApi(
                    MedcGroupApiInterface::class.create().getEaseIMInfo(),
                    { data ->
                        if (data is EaseIMObj) {
                            ChatHelper.getInstance().userInfo = data.easeimUser
                        }
                    }
                )
            }
        }
        val info = conversationListLayout.getItem(position).info
        if (info is EMConversation) {
            // System conversations are never opened as chats; the tap ends here for them.
            if (EaseSystemMsgManager.getInstance().isSystemConversation(info)) {
                return
            }
            // chatType is the conversation type's ordinal plus one, so the first type constant is
            // sent as 1.
            startActivity(Intent(requireContext(), ChatActivity::class.java)
                .putExtra("conversationId", info.conversationId())
                .putExtra("chatType", info.type.ordinal + 1))
            // The two requests depend on opposite values of isAutoLogin, so a single tap reaches
            // either the user-info request or the group-member request.
            if (!ChatHelper.getInstance().isAutoLogin) return
            val ownerId = info.conversationId()
            requestWithDsl<GroupMembersObj> {
                setApi(
                    MedcGroupApiInterface::class.create().getGroupMembers(ownerId, GROUP_VERSION),
                    { data ->
                        if (data is GroupMembersObj) {
                            GroupHelper.checkGroupAvatarMembers(this@MyConversationFragment.activity, info.conversationId(), data.easeimIds, data.avatarUrls)
                        }
                    }
                )
            }
        }
    }
}
