/*
 * Holds one settable search-text callback, null until someone assigns it.
 */
package action

/**
 * 输入框搜索动作的回调持有者
 */
class ActionListenerHolder {
    var onAction: ((String) -> Unit)? = null
}
