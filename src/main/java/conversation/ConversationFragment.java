/*
 * Shows the chat conversation list and keeps it in step with view-model results and bus events.
 * initView creates the ConversationViewModel and wires each stream to a ConversationEventObserver
 * with the matching type code. initData chooses between a server load and the library's local
 * load, then watches account changes. A menu action on a list item opens a confirm dialog whose
 * listener deletes that conversation, and onRefresh fetches joined groups from the server.
 */
package conversation;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.modules.conversation.EaseConversationListFragment;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;
import com.hyphenate.util.EMLog;
import com.caldenex.imlibrary.R;
import com.caldenex.imlibrary.im.common.base.BaseHxActivity;
import com.caldenex.imlibrary.im.common.livedatas.LiveDataBus;

import java.lang.reflect.Field;

import app.handlers.GroupsDispatcher;
import app.media.Logger;
import bus.ChatBusViewModel;
import chat.ChatHelper;
import confirm.ConfirmDialog;
import viewmodel.ConversationViewModel;

public class ConversationFragment extends EaseConversationListFragment implements View.OnClickListener {
    /**
     * Assigned in initView and null before it; initData's server branch reads it, so initView must
     * run first.
     */
    public ConversationViewModel conversationViewModel;

    @Override
    public final void initData() {
        // Loads from the server only when the app reports a first install and the local chat
        // client holds no conversations; otherwise the library's own loading runs.
        if (ChatHelper.getInstance().getDemoModel().isFirstInstall() && EMClient.getInstance().chatManager().getAllConversations().isEmpty()) {
            EMLog.d("会话列表： ", "远程获取");
            ConversationViewModel conversationViewModel = this.conversationViewModel;
            // The ConversationSource result becomes the source of conversationObservable, so its
            // outcome reaches the type 3 observer registered in initView.
            MediatorLiveData liveData = (MediatorLiveData) new ConversationSource(conversationViewModel.repository).result;
            conversationViewModel.conversationObservable.setSource(liveData);
        } else {
            super.initData();
        }
        // Account events are observed with the fragment itself as lifecycle owner, unlike the
        // view-bound streams in initView, and are handled by type 5.
        LiveDataBus.get().with("account_change", EaseEvent.class).observe(this, new ConversationEventObserver(this, 5));
    }

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        // The view model is scoped to this fragment, while each observer uses the view lifecycle
        // owner and so stops with the view.
        this.conversationViewModel = new ViewModelProvider(this).get(ConversationViewModel.class);
        this.conversationViewModel.deleteObservable.observe(getViewLifecycleOwner(), new ConversationEventObserver(this, 0));
        this.conversationViewModel.readObservable.observe(getViewLifecycleOwner(), new ConversationEventObserver(this, 2));
        this.conversationViewModel.conversationObservable.observe(getViewLifecycleOwner(), new ConversationEventObserver(this, 3));
        ChatBusViewModel chatBusViewModel = new ViewModelProvider(this).get(ChatBusViewModel.class);
        LiveDataBus liveDataBus = chatBusViewModel.bus;
        // All seven event channels share type 4, which reloads only for the event kinds it checks.
        liveDataBus.with("notify_change", EaseEvent.class).observe(getViewLifecycleOwner(), new ConversationEventObserver(this, 4));
        liveDataBus.with("message_change", EaseEvent.class).observe(getViewLifecycleOwner(), new ConversationEventObserver(this, 4));
        liveDataBus.with("group_change", EaseEvent.class).observe(getViewLifecycleOwner(), new ConversationEventObserver(this, 4));
        liveDataBus.with("chat_room_change", EaseEvent.class).observe(getViewLifecycleOwner(), new ConversationEventObserver(this, 4));
        liveDataBus.with("conversation_delete", EaseEvent.class).observe(getViewLifecycleOwner(), new ConversationEventObserver(this, 4));
        liveDataBus.with("conversation_read", EaseEvent.class).observe(getViewLifecycleOwner(), new ConversationEventObserver(this, 4));
        liveDataBus.with("contact_change", EaseEvent.class).observe(getViewLifecycleOwner(), new ConversationEventObserver(this, 4));
        // These two Boolean channels use type 1, where a true value reloads the list.
        liveDataBus.with("message_call_save", Boolean.class).observe(getViewLifecycleOwner(), new ConversationEventObserver(this, 1));
        liveDataBus.with("message_not_send", Boolean.class).observe(getViewLifecycleOwner(), new ConversationEventObserver(this, 1));
    }

    @Override
    public final void notifyAllChange() {
        super.notifyAllChange();
        Logger.log("未读消息： notifyItemChange  ");
    }

    @Override
    public final void notifyItemChange(int position) {
        Logger.log("未读消息： notifyItemChange  id" + position);
        super.notifyItemChange(position);
        // Each item update also broadcasts a message_change event on the global bus.
        LiveDataBus.get().with("message_change").postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public final void onClick(View view) {
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem, int position) {
        EaseConversationInfo item = this.conversationListLayout.getItem(position);
        // mContext must be a BaseHxActivity here, or the cast throws ClassCastException.
        BaseHxActivity baseHxActivity = (BaseHxActivity) this.mContext;
        ConfirmDeleteListener confirmDeleteListener = new ConfirmDeleteListener(this, position, item);
        String deleteText = baseHxActivity.getString(R.string.delete);
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.title = baseHxActivity.getString(R.string.delete_conversation);
        confirmDialog.showCancel = true;
        confirmDialog.confirmText = deleteText;
        confirmDialog.setOnConfirmClickListener(confirmDeleteListener);
        confirmDialog.setArguments(null);
        FragmentManager supportFragmentManager = baseHxActivity.getSupportFragmentManager();
        // Shows the dialog allowing state loss: the dialog state fields are set by reflection
        FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();
        // 4099 is FragmentTransaction.TRANSIT_FRAGMENT_FADE.
        backStackRecord.setTransition(4099);
        try {
            // mDismissed false and mShownByMe true mark the dialog as shown by this code. If a
            // field is missing or inaccessible, the error is only printed and the remaining steps
            // still run.
            Field dismissedField = DialogFragment.class.getDeclaredField("mDismissed");
            dismissedField.setAccessible(true);
            dismissedField.set(confirmDialog, Boolean.FALSE);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field shownByMeField = DialogFragment.class.getDeclaredField("mShownByMe");
            shownByMeField.setAccessible(true);
            shownByMeField.set(confirmDialog, Boolean.TRUE);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Added with no container and no tag, so it cannot be found by tag later.
        backStackRecord.add(confirmDialog, null);
        try {
            Field viewDestroyedField = DialogFragment.class.getDeclaredField("mViewDestroyed");
            viewDestroyedField.setAccessible(true);
            viewDestroyedField.set(confirmDialog, Boolean.FALSE);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // commitAllowingStateLoss goes through even after the activity has saved its state.
        // Without an addToBackStack call the returned id is negative, and that value is stored in
        // mBackStackId.
        int backStackId = backStackRecord.commitAllowingStateLoss();
        try {
            Field backStackIdField = DialogFragment.class.getDeclaredField("mBackStackId");
            backStackIdField.setAccessible(true);
            backStackIdField.set(confirmDialog, backStackId);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Returning true marks the menu click as handled.
        return true;
    }

    @Override
    public final void onRefresh() {
        ChatHelper.getInstance();
        // Joined groups are fetched asynchronously, and the result goes to a GroupsDispatcher
        // built with code 16 and this fragment.
        EMClient.getInstance().groupManager().asyncGetJoinedGroupsFromServer(new GroupsDispatcher(16, this));
    }
}
