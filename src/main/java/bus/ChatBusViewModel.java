/*
 * Hands screens the process-wide LiveDataBus singleton through a ViewModel, so every instance
 * shares one bus.
 */
package bus;

import androidx.lifecycle.ViewModel;

import com.caldenex.imlibrary.im.common.livedatas.LiveDataBus;

public class ChatBusViewModel extends ViewModel {
    public final LiveDataBus bus = LiveDataBus.get();
}
