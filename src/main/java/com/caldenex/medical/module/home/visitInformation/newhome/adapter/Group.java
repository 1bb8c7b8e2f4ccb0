package com.caldenex.medical.module.home.visitInformation.newhome.adapter;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.caldenex.medical.entity.response.UserBasicInfo;

/**
 * Expandable group whose children are UserBasicInfo entries; it adds no members of its own.
 */
public class Group extends ExpandableGroup<UserBasicInfo> {
}
