package action

/**
 * 输入框动作（如键盘上的“搜索”）的回调，参数为输入的文字
 */
class ActionListenerHolder {
    var onAction: ((String) -> Unit)? = null
}
