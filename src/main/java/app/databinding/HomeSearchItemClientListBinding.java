/*
 * Binds one search-result row. setVariable keeps the UserBasicInfo and sets dirty bit 0,
 * invalidateAll sets bit 1, and the scheduled executeBindings snapshots and clears the flags under
 * the lock. It then writes name and mobile and loads the avatar into contentView. swipeMenuView is
 * only stored. No observable field is tracked, so changes inside client need another setVariable
 * or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bumptech.glide.Glide;
import com.caldenex.medical.R;
import com.caldenex.medical.entity.response.UserBasicInfo;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * home_search_item_client_list: avatar, name and mobile of one patient found by search (variable
 * 18), in a swipe menu row.
 */
public final class HomeSearchItemClientListBinding extends ViewDataBinding {

    /**
     * The table starts empty and nothing here adds to it.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final View contentView;
    public final View swipeMenuView;
    public final TextView firstTextView;
    public final TextView secondTextView;
    public UserBasicInfo client;
    public long mDirtyFlags;

    /**
     * contentView is taken as a plain View, but executeBindings later casts it to
     * RoundedImageView.
     */
    public HomeSearchItemClientListBinding(DataBindingComponent bindingComponent, View root, View contentView,
                                           View swipeMenuView, TextView firstTextView, TextView secondTextView) {
        super(bindingComponent, root, 0);
        this.contentView = contentView;
        this.swipeMenuView = swipeMenuView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites the flags with 0x2. Bit 1 alone still passes the 0x3 check, so a
            // full rebind follows.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other ids return false without changing client or flags. A wrong value type throws
        // ClassCastException before the flags move.
        if (variableId != 18) {
            return false;
        }
        client = (UserBasicInfo) variable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: invalidateAll leaves the flags at 0x2, and 0x2 & 0x3 is 2, so both texts and
        // the avatar are rewritten. A pass with flags at 0 returns here.
        if ((dirtyFlags & 0x3L) == 0) {
            return;
        }
        UserBasicInfo client = this.client;
        // A null client clears both texts. setText skips a view whose text is unchanged.
        TextViewBindingAdapter.setText(firstTextView, client == null ? null : client.getUserName());
        TextViewBindingAdapter.setText(secondTextView, client == null ? null : client.getUserMobile());
        // contentView must be a RoundedImageView; any other view makes this cast throw each time
        // the row binds.
        RoundedImageView imageView = (RoundedImageView) contentView;
        Glide.with(imageView.getContext()).load(client == null ? null : client.getWxPhoto())
                .placeholder(R.drawable.ic_avatar_client).error(R.drawable.ic_avatar_client).into(imageView);
    }
}
