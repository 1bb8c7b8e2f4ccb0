/*
 * Adapter for an expandable list of groups, each holding client records. Every flat adapter
 * position is resolved through the ChannelManager into a group index, a child index and a type.
 * Headers (view type 2) show the group name, item count and an arrow turned to match the expanded
 * state. Client rows (view type 4) show name, phone, avatar and diagnosis, and get click handlers.
 * onCreateViewHolder looks up each holder's views once, so binding only fills them.
 */
package app.ui.click;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.j0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.h_2;
import com.makeramen.roundedimageview.RoundedImageView;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.caldenex.medical.R;
import com.caldenex.medical.entity.response.UserBasicInfo;
import com.caldenex.medical.module.home.visitInformation.newhome.FragmentHolder;
import com.caldenex.medical.module.home.visitInformation.newhome.adapter.Group;

import java.util.List;

import app.handlers.ChannelManager;
import expandable.BaseExpandableAdapter;
import listposition.FlatPosition;

public final class VisitInformationAdapter extends BaseExpandableAdapter {

    public FragmentHolder groupListener;
    public FragmentHolder clientListener;

    @Override
    public int getItemViewType(int flatPosition) {
        ChannelManager channelManager = this.expandableList;
        FlatPosition position = channelManager.getGroupPosition(flatPosition);
        ExpandableGroup group = ((List<ExpandableGroup>) channelManager.channels)
                .get(position.groupPos);

        // Position type 1 becomes view type 4, the client row; type 2 defers to the base adapter;
        // any other type is returned unchanged. So a flat position resolving to type 1 always
        // yields 4.
        switch (position.type) {
            case 1:
                return 4;
            case 2:
                return super.getItemViewType(flatPosition);
            default:
                return position.type;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int flatPosition) {
        ChannelManager channelManager = this.expandableList;
        FlatPosition position = channelManager.getGroupPosition(flatPosition);
        ExpandableGroup group = ((List<ExpandableGroup>) channelManager.channels)
                .get(position.groupPos);
        // The view type picks which holder class the casts below expect, so it must match the
        // mapping used in onCreateViewHolder.
        int viewType = getItemViewType(flatPosition);
        if (viewType == 2) {
            GroupViewHolder gvh = (GroupViewHolder) holder;
            // Only Group instances carry the items list used for the count. Other groups leave the
            // recycled holder's text as it was.
            if (group instanceof Group) {
                gvh.genreName.setText(group.a);
                gvh.totalView.setText("" + ((Group) group).items.size());
            }
            // Expanded flags live in a boolean array parallel to channels, indexed by the group's
            // place in that list. If the group is absent, indexOf gives -1 and the array read
            // throws.
            ChannelManager bindingAdapterPosition = (ChannelManager) this.expandCollapseController
                    .expandableList;
            int index = ((List<ExpandableGroup>) bindingAdapterPosition.channels)
                    .indexOf(group);
            boolean b = ((boolean[]) bindingAdapterPosition.listeners)[index];
            // Rotate the arrow to match the expanded state of the group
            if (b) {
                // Expanded: turns 0 to 90 degrees about the arrow's centre over 300 ms, and
                // fillAfter keeps the final angle on screen.
                Animation animation = new RotateAnimation(0.0F, 90.0F,
                        Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                animation.setDuration(300L);
                animation.setFillAfter(true);
                gvh.arrowView.setAnimation(animation);
            } else {
                // Collapsed runs the reverse turn, 90 back to 0 degrees, with the same timing.
                Animation animation = new RotateAnimation(90.0F, 0.0F,
                        Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                animation.setDuration(300L);
                animation.setFillAfter(true);
                gvh.arrowView.setAnimation(animation);
            }
        } else if (viewType == 4) {
            ClientViewHolder cvh = (ClientViewHolder) holder;
            int itemPosition = position.childPos;
            int itemViewType = getItemViewType(flatPosition);
            // Assumes child rows belong to a Group whose items are UserBasicInfo. childPos indexes
            // that items list.
            UserBasicInfo info = (UserBasicInfo) ((Group) group)
                    .items.get(itemPosition);
            if (itemViewType == 4) {
                String userNameFormat = info.getUserNameFormat();
                // Names longer than five characters are shortened
                String name = j0_2.l("\u59d3\u540d: ",
                        userNameFormat.length() > 5 ? userNameFormat.substring(0, 5) + "..." : userNameFormat);
                cvh.nameView.setText(name);
                String phone = j0_2.l("\u8054\u7cfb\u7535\u8bdd: ", info.getUserMobile());
                cvh.phoneView.setText(phone);
                String wxPhoto = info.getWxPhoto();
                ((h_2) c_2.f(cvh.itemView.getContext()).t(wxPhoto).i(R.drawable.ic_avatar_client))
                        .I(cvh.avatarView);
                String diagnosis = j0_2.l("\u8bca\u65ad: ", info.getDiagnosticLabel());
                cvh.diagnosisView.setText(diagnosis);
                // The row and the more link get separate listeners, told apart by the first
                // argument (0 for the row, 1 for more), and each is given this record.
                cvh.itemView.setOnClickListener(new ClientClickListener(0, this, info));
                int length = info.getDiagnosticLabel().length();
                View moreView = cvh.moreView;
                // A 21-character diagnosis shows the more link and a 20-character one hides it.
                // Both branches set visibility because recycled holders keep their previous state.
                if (length > 20) {
                    moreView.setVisibility(View.VISIBLE);
                } else {
                    moreView.setVisibility(View.GONE);
                }
                moreView.setOnClickListener(new ClientClickListener(1, this, info));
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view types 2 and 4 are built, the two values binding expects. Any other type
        // reaches the default branch and throws.
        switch (viewType) {
            case 2:
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.home_new_itme_group_name, parent, false);
                GroupViewHolder groupViewHolder = new GroupViewHolder(v);
                // The whole header view is clickable, with the holder as its listener. The holder
                // in turn has this adapter registered as its group click listener below.
                v.setOnClickListener(groupViewHolder);
                groupViewHolder.genreName = (TextView) v.findViewById(R.id.list_item_genre_name);
                groupViewHolder.arrowView = (ImageView) v.findViewById(R.id.list_item_genre_arrow);
                groupViewHolder.totalView = v.findViewById(R.id.tvTotal);
                groupViewHolder.setOnGroupClickListener(this);
                return groupViewHolder;

            case 4:
                View childView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.home_new_item_client_list, parent, false);
                ClientViewHolder clientViewHolder = new ClientViewHolder(childView);
                clientViewHolder.nameView = (TextView) childView.findViewById(R.id.tvName);
                clientViewHolder.phoneView = (TextView) childView.findViewById(R.id.tvPhone);
                clientViewHolder.diagnosisView = (TextView) childView.findViewById(R.id.tvDiagnosis);
                clientViewHolder.avatarView = (RoundedImageView) childView.findViewById(R.id.imgAvatar);
                clientViewHolder.moreView = (TextView) childView.findViewById(R.id.tvMore);
                return clientViewHolder;

            default:
                // Default handling for other view types
                throw new IllegalArgumentException("viewType is not valid");
        }
    }

}
