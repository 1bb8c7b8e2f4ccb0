/*
 * Per-screen ViewModel that keeps the IM repository and two Resource streams across configuration
 * changes; the streams carry the Resource values that ChatDataObserver and ChatRoomObserver read.
 */
package im.app.client.core.section.chat.viewmodels;

import androidx.lifecycle.ViewModel;

import com.caldenex.imlibrary.im.common.livedatas.SingleSourceLiveData;
import com.caldenex.medical.module.im.ImRepository;

import app.result.Resource;

public class ChatViewModel extends ViewModel {
    public final ImRepository chatRoomRepository = new ImRepository();
    public final SingleSourceLiveData<Resource> chatDataObservable = new SingleSourceLiveData<>();
    public final SingleSourceLiveData<Resource> chatRoomObservable = new SingleSourceLiveData<>();
}
