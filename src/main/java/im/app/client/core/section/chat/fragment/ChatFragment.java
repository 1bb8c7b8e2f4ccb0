/*
 * Shows one IM conversation: a list of its messages, a text send button and a video picker.
 * onViewCreated reads conversationId and chatType from the arguments, opens the SDK conversation,
 * wires the views and loads the messages. Every update goes through refreshMessages, which reads
 * the whole conversation again into MessageAdapter. It runs right after a send, from the send
 * callbacks through ChatHelper's model handler, and on each message_change bus event. A successful
 * send also posts message_change, so it refreshes twice.
 */
package im.app.client.core.section.chat.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.model.EaseEvent;
import com.caldenex.imlibrary.R;
import com.caldenex.imlibrary.im.common.livedatas.LiveDataBus;
import com.caldenex.imlibrary.im.section.chat.activity.ImageGridActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import chat.ChatHelper;

/**
 * 聊天：消息列表，发文字，选视频发送
 */
public class ChatFragment extends Fragment {
    public interface OnFragmentInfoListener {
    }

    /**
     * Tags the picker request so onActivityResult can recognise its result.
     */
    private static final int REQUEST_CODE_SELECT_VIDEO = 11;

    public OnFragmentInfoListener infoListener;
    public String conversationId;
    public int chatType;
    public EMConversation conversation;
    private final MessageAdapter adapter = new MessageAdapter();
    private RecyclerView messageList;
    private EditText inputView;

    public void setOnFragmentInfoListener(OnFragmentInfoListener listener) {
        infoListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.demo_fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Throws IllegalStateException when the fragment was created without arguments.
        Bundle args = requireArguments();
        conversationId = args.getString("conversationId");
        // chatType - 1 indexes the SDK's conversation type and chat type enums, so 1, 2 and 3 pick
        // their first three values; 0 or less throws ArrayIndexOutOfBoundsException. The true flag
        // has the SDK create the conversation if it does not exist yet.
        chatType = args.getInt("chatType", 1);
        // chatType 1 单聊、2 群聊、3 聊天室
        conversation = EMClient.getInstance().chatManager()
                .getConversation(conversationId, EMConversation.EMConversationType.values()[chatType - 1], true);
        messageList = view.findViewById(R.id.message_list);
        messageList.setLayoutManager(new LinearLayoutManager(requireContext()));
        messageList.setAdapter(adapter);
        inputView = view.findViewById(R.id.et_sendmessage);
        // Whitespace-only input is ignored and left in the field; otherwise the field is cleared
        // before the send.
        view.findViewById(R.id.btn_send).setOnClickListener(v -> {
            String text = inputView.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                inputView.setText("");
                sendMessage(EMMessage.createTxtSendMessage(text, conversationId));
            }
        });
        // The chosen video comes back through onActivityResult.
        view.findViewById(R.id.extend_item_video).setOnClickListener(v ->
                startActivityForResult(new Intent(requireContext(), ImageGridActivity.class), REQUEST_CODE_SELECT_VIDEO));
        // Scrolls to the message named by the history_msg_id argument, or to the end when it is
        // absent or not found.
        refreshMessages(args.getString("history_msg_id"));
        // 收到新消息时重新读出，已在眼前的记为已读
        LiveDataBus.get().with("message_change", EaseEvent.class).observe(getViewLifecycleOwner(), event -> {
            // Bound to the view's lifecycle, so it stops with the view; everything on screen
            // counts as read before the reload.
            if (conversation != null) {
                conversation.markAllMessagesAsRead();
            }
            refreshMessages(null);
        });
        // Posts conversation_read only when something was unread, so other observers are not woken
        // for nothing.
        if (conversation != null && conversation.getUnreadMsgCount() > 0) {
            conversation.markAllMessagesAsRead();
            LiveDataBus.get().with("conversation_read").postValue(EaseEvent.create("conversation_read", EaseEvent.TYPE.MESSAGE));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_SELECT_VIDEO || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // 选中的视频给 uri 或路径，时长为毫秒，消息里按秒
        String video = data.getStringExtra("uri") != null ? data.getStringExtra("uri") : data.getStringExtra("path");
        // Integer division truncates: a dur of 12500 ms sends 12 seconds, and a missing dur sends
        // 0. A null or empty video sends nothing.
        if (!TextUtils.isEmpty(video)) {
            sendMessage(EMMessage.createVideoSendMessage(video, null, data.getIntExtra("dur", 0) / 1000, conversationId));
        }
    }

    private void sendMessage(EMMessage message) {
        message.setChatType(EMMessage.ChatType.values()[chatType - 1]);
        // Attached before sendMessage so status changes reach it; both branches do their view work
        // through ChatHelper's model handler rather than on the calling thread.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                ChatHelper.getInstance().model.handler.post(() -> refreshMessages(null));
                // This fragment's own message_change observer then marks messages read and
                // refreshes again.
                LiveDataBus.get().with("message_change").postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
            }

            @Override
            public void onError(int code, String error) {
                ChatHelper.getInstance().model.handler.post(() -> {
                    refreshMessages(null);
                    // A detached fragment has no context, so the toast is skipped.
                    if (getContext() != null) {
                        Toast.makeText(getContext(), R.string.send_fail, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        // Shows the new message at once, before the SDK reports the outcome.
        refreshMessages(null);
    }

    /** 重新读出全部消息，滚到指定的历史消息，没有就滚到最后 */
    private void refreshMessages(String scrollToMsgId) {
        // Calls made before the view exists, or without a conversation, do nothing.
        if (messageList == null || conversation == null) {
            return;
        }
        // Takes the SDK's list itself rather than a copy, then rebinds every row.
        adapter.messages = conversation.getAllMessages();
        adapter.notifyDataSetChanged();
        // The default target is the last row: 5 messages give 4, and none gives -1, which means no
        // scroll.
        int position = adapter.messages.size() - 1;
        // The loop continues after a match, so the last row with that id wins.
        for (int i = 0; scrollToMsgId != null && i < adapter.messages.size(); i++) {
            if (scrollToMsgId.equals(adapter.messages.get(i).getMsgId())) {
                position = i;
            }
        }
        if (position >= 0) {
            messageList.scrollToPosition(position);
        }
    }

    /**
     * Static, so it holds no reference to the fragment.
     */
    static final class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<EMMessage> messages = new ArrayList<>();

        @Override
        public int getItemCount() {
            return messages.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.demo_row_message, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            EMMessage message = messages.get(position);
            View view = holder.itemView;
            // Sent messages align to the end and hide the sender id. Every non-text message shows
            // the video stub text, only failed messages show the send_fail label, and the
            // timestamp is formatted to the minute.
            boolean sent = message.direct() == EMMessage.Direct.SEND;
            ((LinearLayout) view.findViewById(R.id.bubble)).setGravity(sent ? Gravity.END : Gravity.START);
            ((TextView) view.findViewById(R.id.timestamp)).setText(
                    new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(message.getMsgTime())));
            ((TextView) view.findViewById(R.id.tv_userid)).setText(sent ? "" : message.getFrom());
            ((TextView) view.findViewById(R.id.tv_chatcontent)).setText(message.getType() == EMMessage.Type.TXT
                    ? ((EMTextMessageBody) message.getBody()).getMessage() : view.getContext().getString(R.string.ease_stub_video_message));
            ((TextView) view.findViewById(R.id.msg_status)).setText(message.status() == EMMessage.Status.FAIL
                    ? view.getContext().getString(R.string.send_fail) : "");
        }
    }
}
