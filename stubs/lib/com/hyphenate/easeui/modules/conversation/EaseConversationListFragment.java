// Stand-in for EaseIMKit's EaseConversationListFragment: a Fragment showing the IM stand-in's
// conversations (EaseConversationListLayout) in a pull-to-refresh; tapping a row calls
// onItemClick, a long press offers "删除" and calls onMenuItemClick. Subclasses may give their own
// layout (getLayoutId) with the views ll_root, srl_refresh and list_conversation.
package com.hyphenate.easeui.modules.conversation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldenex.medical.R;
import com.hyphenate.easeui.interfaces.OnItemClickListener;
import com.hyphenate.easeui.ui.base.EaseBaseFragment;

public class EaseConversationListFragment extends EaseBaseFragment implements OnItemClickListener {
    public LinearLayout llRoot;
    public SwipeRefreshLayout srlRefresh;
    public EaseConversationListLayout conversationListLayout;

    public int getLayoutId() {
        return R.layout.ease_stub_fragment_conversations;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
        initListener();
        initData();
    }

    public void initView(Bundle savedInstanceState) {
        View view = requireView();
        llRoot = view.findViewById(R.id.ll_root);
        srlRefresh = view.findViewById(R.id.srl_refresh);
        conversationListLayout = view.findViewById(R.id.list_conversation);
    }

    public void initListener() {
        srlRefresh.setOnRefreshListener(this::onRefresh);
        conversationListLayout.onLoaded = this::finishRefresh;
        conversationListLayout.setOnItemClickListener(this);
        conversationListLayout.setOnItemLongClickListener((view, position) -> {
            PopupMenu menu = new PopupMenu(requireContext(), view);
            menu.getMenu().add(R.string.delete);
            menu.setOnMenuItemClickListener(item -> onMenuItemClick(item, position));
            menu.show();
        });
    }

    public void initData() {
        conversationListLayout.loadDefaultData();
    }

    /** Pull to refresh: reloads the list (the spinner stops when it is shown). */
    public void onRefresh() {
        conversationListLayout.loadDefaultData();
    }

    public void finishRefresh() {
        runOnUiThread(() -> {
            if (srlRefresh != null) {
                srlRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    public boolean onMenuItemClick(MenuItem item, int position) {
        return false;
    }

    public void notifyItemChange(int position) {
        conversationListLayout.notifyItemChange(position);
    }

    public void notifyAllChange() {
        conversationListLayout.notifyAllChange();
    }
}
