/*
 * Wraps a title and its UserBasicInfo child list for the expandable RecyclerView library, passing
 * both unchanged to the ExpandableGroup constructor.
 */
package com.caldenex.medical.module.home.visitInformation.newhome.adapter;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.caldenex.medical.entity.response.UserBasicInfo;

import java.util.List;

/**
 * Expandable group whose children are UserBasicInfo entries.
 */
public class Group extends ExpandableGroup<UserBasicInfo> {
    public Group(String title, List<UserBasicInfo> items) {
        super(title, items);
    }
}
