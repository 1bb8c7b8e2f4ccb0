/*
 * Hosts one conversation. It reads the conversation id, the chat type (default 1) and an optional
 * history message id from the launching intent. It places a ChatFragment built from those values
 * in the fl_fragment container and shows a title. initData connects the ChatViewModel's chat-data
 * and chat-room streams, plus four event-bus channels, to observer classes that receive this
 * activity, then sets the title. updateTitle picks the name by chat type: 2 uses the group name
 * helper, 3 the chat room name or a room fetch through the view model, and anything else the user
 * profile nickname. Where these give no name, the title falls back to the conversation id.
 */
package com.caldenex.imlibrary.im.section.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.provider.EaseUserProfileProvider;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.caldenex.imlibrary.R;

import app.result.Resource;
import chat.ChatHelper;
import im.app.client.core.common.repositories.ChatRoomFetchResource;
import im.app.client.core.section.chat.activity.BackPressListener;
import im.app.client.core.section.chat.activity.ChatDataObserver;
import im.app.client.core.section.chat.activity.ChatRoomChangeObserver;
import im.app.client.core.section.chat.activity.ChatRoomObserver;
import im.app.client.core.section.chat.activity.ContactChangeObserver;
import im.app.client.core.section.chat.activity.GroupChangeObserver;
import im.app.client.core.section.chat.activity.MessageForwardObserver;
import im.app.client.core.section.chat.fragment.ChatFragment;
import im.app.client.core.section.chat.viewmodels.ChatViewModel;
import im.app.client.core.section.chat.viewmodels.EventViewModel;
import im.runtime.data.v6.GroupNameHelper;

/**
 * 单聊或者群聊
 */
public class ChatActivity extends BaseInitActivity implements EaseTitleBar.OnRightClickListener, ChatFragment.OnFragmentInfoListener {
    public static final int DEFAULT_FLAG = 0;

    public ChatViewModel chatViewModel;
    public EaseTitleBar titleBar;
    /**
     * Key for the conversation, group, chat room and user lookups. It is re-read from the intent
     * in initView, initData and onNewIntent.
     */
    public String conversationId;
    /**
     * updateTitle treats 2 as a group and 3 as a chat room. Every other value, including the
     * default 1, takes the user-profile path.
     */
    public int chatType;
    public String historyMsgId;
    public ChatFragment chatFragment;

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that getIntent returns the new intent when the fields are
        // re-read. The fragment and the title are not rebuilt here.
        setIntent(intent);
        if (intent != null) {
            conversationId = getIntent().getStringExtra("conversationId");
            chatType = getIntent().getIntExtra("chatType", 1);
            historyMsgId = getIntent().getStringExtra("history_msg_id");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.demo_activity_chat;
    }

    @Override
    public void initView() {
        conversationId = getIntent().getStringExtra("conversationId");
        chatType = getIntent().getIntExtra("chatType", 1);
        historyMsgId = getIntent().getStringExtra("history_msg_id");
        titleBar = findViewById(R.id.title_bar_message);
        chatFragment = new ChatFragment();
        //传递参数
        Bundle args = new Bundle();
        args.putString("conversationId", conversationId);
        args.putInt("chatType", chatType);
        args.putString("history_msg_id", historyMsgId);
        // The fragment always receives isRoaming as true.
        args.putBoolean("isRoaming", true);
        chatFragment.setArguments(args);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        int containerViewId = R.id.fl_fragment;
        // The guard throws only if the container resource id resolves to 0.
        if (containerViewId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        // replace removes any fragment already in the container and adds this one under the tag
        // "chat".
        ft.replace(containerViewId, chatFragment, "chat");
        ft.commit();
        titleBar.setOnBackPressListener(new BackPressListener(this));
        // The fragment reports back through this activity's OnFragmentInfoListener implementation.
        chatFragment.setOnFragmentInfoListener(this);
    }

    @Override
    public void initData() {
        // The base runs initData before initView, so the extras and the title bar are read here too.
        conversationId = getIntent().getStringExtra("conversationId");
        chatType = getIntent().getIntExtra("chatType", 1);
        titleBar = findViewById(R.id.title_bar_message);
        // The conversation is looked up once here and handed only to the contact-change observer.
        EMConversation emConversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        EventViewModel eventViewModel = new ViewModelProvider(this).get(EventViewModel.class);
        // Both view models are scoped to this activity through ViewModelProvider(this), so
        // repeated gets return the same instances.
        chatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        chatViewModel.chatDataObservable.observe(this, new ChatDataObserver(this, eventViewModel));
        chatViewModel.chatRoomObservable.observe(this, new ChatRoomObserver(this));
        // Each channel is observed with the activity as lifecycle owner, so delivery stops once it
        // is destroyed.
        eventViewModel.eventBus.with("group_change", EaseEvent.class).observe(this, new GroupChangeObserver(this));
        eventViewModel.eventBus.with("chat_room_change", EaseEvent.class).observe(this, new ChatRoomChangeObserver(this));
        eventViewModel.eventBus.with("message_forward", EaseEvent.class).observe(this, new MessageForwardObserver(this));
        eventViewModel.eventBus.with("contact_change", EaseEvent.class).observe(this, new ContactChangeObserver(this, emConversation));
        // updateTitle may use chatViewModel for chat rooms, so it must run after the view model is
        // created above.
        updateTitle();
    }

    public final void updateTitle() {
        String nickName = conversationId;
        if (chatType == 2) {
            nickName = GroupNameHelper.getGroupName(conversationId);
        } else if (chatType == 3) {
            EMChatRoom room = EMClient.getInstance().chatroomManager().getChatRoom(conversationId);
            // When the room is not known locally, the method returns without setting a title and
            // leaves that to ChatRoomObserver.
            if (room == null) {
                // Load the chat room through the view model; the title is set once it arrives
                EMChatRoom chatRoom = EMClient.getInstance().chatroomManager().getChatRoom(conversationId);
                if (chatRoom != null) {
                    chatViewModel.chatRoomObservable.setSource(new MutableLiveData<>(Resource.success(chatRoom)));
                } else {
                    // ChatRoomFetchResource's result becomes the source of chatRoomObservable,
                    // which ChatRoomObserver watches.
                    chatViewModel.chatRoomObservable.setSource(
                            new ChatRoomFetchResource(chatViewModel.chatRoomRepository, conversationId).result);
                }
                return;
            } else {
                // An empty room name keeps the conversation id as the title.
                if (!TextUtils.isEmpty(room.getName())) {
                    nickName = room.getName();
                }
            }
        } else {
            EaseUserProfileProvider userProvider = EaseIM.getInstance().getUserProvider();
            // With no profile provider or no matching user, the conversation id stays as the
            // title.
            if (userProvider != null) {
                EaseUser user = userProvider.getUser(conversationId);
                if (user != null) {
                    nickName = user.getNickname();
                }
            }
        }
        titleBar.setTitle(nickName.toString());
    }

    @Override
    public boolean isFloatingInputEnabled() {
        return false;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void releaseResources() {
        // The shared handler held by ChatHelper's model is released.
        ChatHelper.getInstance().model.handler.release();
    }

    @Override
    public void onBack() {
        // The parent hides the soft keyboard before the screen finishes.
        super.onBack();
        finish();
    }

    @Override
    public void onRightClick(View view) {

    }
}
