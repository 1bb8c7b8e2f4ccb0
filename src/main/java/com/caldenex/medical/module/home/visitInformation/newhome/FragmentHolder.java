/*
 * Holds one HearRehabilitationFragment reference in a final field that the constructor sets once.
 */
package com.caldenex.medical.module.home.visitInformation.newhome;

public final class FragmentHolder {
    public final HearRehabilitationFragment fragment;

    public FragmentHolder(HearRehabilitationFragment hearRehabilitationFragment) {
        this.fragment = hearRehabilitationFragment;
    }
}
