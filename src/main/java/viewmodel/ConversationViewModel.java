/*
 * Holds one ImRepository and three single-source LiveData fields that screens observe. Of these,
 * only deleteObservable is fed here: deleteConversationById hands it the repository's result for
 * the given id through setSource.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

import com.caldenex.imlibrary.im.common.livedatas.SingleSourceLiveData;
import com.caldenex.medical.module.im.ImRepository;

import app.result.Resource;

public class ConversationViewModel extends ViewModel {
    public final ImRepository repository = new ImRepository();
    public final SingleSourceLiveData<Resource> conversationObservable = new SingleSourceLiveData<>();
    public final SingleSourceLiveData<Resource> deleteObservable = new SingleSourceLiveData<>();
    public final SingleSourceLiveData<Resource> readObservable = new SingleSourceLiveData<>();

    public void deleteConversationById(String conversationId) {
        deleteObservable.setSource(repository.deleteConversationById(conversationId));
    }
}
