package com.caldenex.medical.module.im;

import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.util.EMLog;
import com.meizu.cloud.pushsdk.b.g.k_2;
import com.caldenex.imlibrary.im.common.livedatas.LiveDataBus;

public final class GroupSyncCallback extends k_2 {
    @Override // com.meizu.cloud.pushsdk.b.g.k_2
    public final void onError(int i, String str) {
    }

    @Override // com.meizu.cloud.pushsdk.b.g.k_2
    public final void onSuccess(Object obj) {
        EMLog.i("ChatPresenter", "isGroupsSyncedWithServer success");
        EaseEvent create = EaseEvent.create("group_change", EaseEvent.TYPE.GROUP);
        LiveDataBus.get().with("group_change").postValue(create);
    }
}
