// Stand-in for EaseIMKit's EaseConversationListLayout: the list of the current user's
// conversations (from the IM stand-in's chat manager, newest first), each row showing the name,
// the last message, its time and the unread count; an optional layout shows while it is empty.
package com.hyphenate.easeui.modules.conversation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldenex.medical.R;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.interfaces.OnItemClickListener;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;
import com.hyphenate.easeui.provider.EaseUserProfileProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EaseConversationListLayout extends FrameLayout {
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    private final ListAdapter adapter = new ListAdapter();
    Runnable onLoaded;

    public EaseConversationListLayout(Context context) {
        this(context, null);
    }

    public EaseConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Reads the conversations that hold messages and shows them, newest first; any thread. */
    public void loadDefaultData() {
        List<EaseConversationInfo> infos = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            EMMessage last = conversation.getLastMessage();
            if (last != null) {
                EaseConversationInfo info = new EaseConversationInfo();
                info.setInfo(conversation);
                info.setTimestamp(last.getMsgTime());
                infos.add(info);
            }
        }
        Collections.sort(infos, (a, b) -> Long.compare(b.getTimestamp(), a.getTimestamp()));
        setData(infos);
    }

    /** Shows the given rows (e.g. conversations fetched from the server); any thread. */
    public void setData(List<EaseConversationInfo> data) {
        EaseThreadManager.getInstance().runOnMainThread(() -> {
            adapter.data = new ArrayList<>(data);
            adapter.notifyDataSetChanged();
            if (onLoaded != null) {
                onLoaded.run();
            }
        });
    }

    public EaseConversationInfo getItem(int position) {
        return adapter.data.get(position);
    }

    public ListAdapter getListAdapter() {
        return adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        adapter.clickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        adapter.longClickListener = listener;
    }

    public void notifyItemChange(int position) {
        adapter.notifyItemChanged(position);
    }

    public void notifyAllChange() {
        adapter.notifyDataSetChanged();
    }

    public static class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_EMPTY = 1;
        List<EaseConversationInfo> data = new ArrayList<>();
        OnItemClickListener clickListener;
        OnItemLongClickListener longClickListener;
        private int emptyLayoutId;

        /** The layout shown in place of the rows while there are none. */
        public void setEmptyLayoutId(int emptyLayoutId) {
            this.emptyLayoutId = emptyLayoutId;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return data.isEmpty() && emptyLayoutId != 0 ? 1 : data.size();
        }

        @Override
        public int getItemViewType(int position) {
            return data.isEmpty() ? TYPE_EMPTY : 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(viewType == TYPE_EMPTY ? emptyLayoutId : R.layout.ease_stub_row_conversation, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (data.isEmpty()) {
                return;
            }
            View view = holder.itemView;
            EMConversation conversation = (EMConversation) data.get(position).getInfo();
            // The row below shows a text message's body, but every other message type gets the one
            // video-message string, and the time is a fixed yyyy-MM-dd HH:mm form. EaseIMKit
            // instead gives each message type its own digest and shows a relative time.
            EMMessage last = conversation.getLastMessage();
            ((TextView) view.findViewById(R.id.ease_stub_name)).setText(nameOf(conversation));
            ((TextView) view.findViewById(R.id.ease_stub_message)).setText(last == null ? ""
                    : last.getType() == EMMessage.Type.TXT ? ((EMTextMessageBody) last.getBody()).getMessage()
                    : view.getContext().getString(R.string.ease_stub_video_message));
            ((TextView) view.findViewById(R.id.ease_stub_time)).setText(last == null ? ""
                    : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(last.getMsgTime())));
            TextView unread = view.findViewById(R.id.ease_stub_unread);
            int count = conversation.getUnreadMsgCount();
            unread.setText(count > 99 ? "99+" : String.valueOf(count));
            unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            view.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
            view.setOnLongClickListener(v -> {
                if (longClickListener != null) {
                    longClickListener.onItemLongClick(v, holder.getAdapterPosition());
                }
                return longClickListener != null;
            });
        }

        /** Group or chat room name, else the user's nickname from the app's provider, else the id. */
        private static String nameOf(EMConversation conversation) {
            String id = conversation.conversationId();
            if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                EMGroup group = EMClient.getInstance().groupManager().getGroup(id);
                return group != null && !TextUtils.isEmpty(group.getGroupName()) ? group.getGroupName() : id;
            }
            if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                EMChatRoom room = EMClient.getInstance().chatroomManager().getChatRoom(id);
                return room != null && !TextUtils.isEmpty(room.getName()) ? room.getName() : id;
            }
            EaseUserProfileProvider provider = EaseIM.getInstance().getUserProvider();
            EaseUser user = provider != null ? provider.getUser(id) : null;
            return user != null ? user.getNickname() : id;
        }
    }
}
