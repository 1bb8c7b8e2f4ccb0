/*
 * Row holder for one client. Its view fields start null and are assigned by
 * VisitInformationAdapter.onCreateViewHolder right after construction.
 */
package app.ui.click;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ClientViewHolder extends RecyclerView.ViewHolder {

    public TextView nameView;
    public TextView phoneView;
    public RoundedImageView avatarView;
    public TextView diagnosisView;
    public TextView moreView;

    public ClientViewHolder(View view) {
        super(view);
    }
}
