/*
 * One class in two roles: a wheel item listener that does nothing and the callback of a black-list
 * fetch whose success triggers a reload.
 */
package listeners

import com.caldenex.imlibrary.im.common.livedatas.LiveDataBus
import com.hyphenate.EMValueCallBack
import com.hyphenate.easeui.model.EaseEvent

/**
 * Item listener of the selector dialogs' wheels. The dialogs read the wheel's selected item when
 * saved, so scrolling needs no action of its own here. Kind 11 is the answer to the black-list sync
 * (ConnectionListener): the chat lists reload through contact_change.
 */
class SettingsHolder(val kind: Int) : (Int, String) -> Unit, EMValueCallBack<List<String>> {
    override fun invoke(index: Int, item: String) {}

    override fun onSuccess(value: List<String>?) {
        // The returned list is ignored; even a null or empty result posts the reload event.
        LiveDataBus.get().with("contact_change").postValue(EaseEvent.create("contact_change", EaseEvent.TYPE.CONTACT))
    }

    /**
     * Failures post nothing, so the chat lists keep their previous state.
     */
    override fun onError(error: Int, errorMsg: String?) {}
}
