/*
 * Callback for the joined-groups fetch: on success it logs and posts a "group_change" event on the
 * bus in the owning listener's SyncState, while the returned list is not forwarded and errors are
 * silently dropped.
 */
package app.chat.listeners;

import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.util.EMLog;
import app.common.AppHelper;

import java.util.List;

public final class GroupSyncCallback extends AppHelper {
  public final ConnectionListener listener;

  public GroupSyncCallback(ConnectionListener listener) {
      super();
      this.listener = listener;
  }
  
  @Override
  public final void onError(int code, String error) {}
  
  @Override
  public final void onSuccess(Object obj) {
    List groups = (List) obj;
    EMLog.i("f", "isGroupsSyncedWithServer success");
    EaseEvent event = EaseEvent.create("group_change", EaseEvent.TYPE.GROUP);
    listener.syncState.liveDataBus.with("group_change").postValue(event);
  }
}
