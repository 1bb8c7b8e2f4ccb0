// Stand-in for EaseIMKit's com.hyphenate.easeui.provider.EaseEmojiconInfoProvider.
package com.hyphenate.easeui.provider;

import com.hyphenate.easeui.domain.EaseEmojicon;

import java.util.Map;

public interface EaseEmojiconInfoProvider {
    EaseEmojicon getEmojiconInfo(String emojiconIdentityCode);

    Map<String, Object> getTextEmojiconMapping();
}
