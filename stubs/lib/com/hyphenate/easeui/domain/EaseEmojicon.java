// Stand-in for EaseIMKit's com.hyphenate.easeui.domain.EaseEmojicon: the type an emoji provider
// answers (the app's provider answers none).
package com.hyphenate.easeui.domain;

public class EaseEmojicon {
}
