/*
 * Exposes the bus from LiveDataBus.get() to screens that hold this ViewModel.
 */
package im.app.client.core.section.chat.viewmodels;

import androidx.lifecycle.ViewModel;

import com.caldenex.imlibrary.im.common.livedatas.LiveDataBus;

public class EventViewModel extends ViewModel {
    public final LiveDataBus eventBus = LiveDataBus.get();
}
