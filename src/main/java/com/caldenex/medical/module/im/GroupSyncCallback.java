/*
 * Reacts to the joined-groups request that LoginCallback starts after login. On success it logs
 * and posts a GROUP-type group_change event on LiveDataBus's group_change channel, so observers of
 * that channel learn the group list changed.
 */
package com.caldenex.medical.module.im;

import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.util.EMLog;
import app.common.AppHelper;
import com.caldenex.imlibrary.im.common.livedatas.LiveDataBus;

public final class GroupSyncCallback extends AppHelper {
    @Override
    public final void onError(int code, String message) {
    }

    @Override
    public final void onSuccess(Object value) {
        EMLog.i("ChatPresenter", "isGroupsSyncedWithServer success");
        EaseEvent create = EaseEvent.create("group_change", EaseEvent.TYPE.GROUP);
        LiveDataBus.get().with("group_change").postValue(create);
    }
}
