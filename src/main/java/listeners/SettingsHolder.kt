package listeners

/**
 * Item listener of the selector dialogs' wheels. The dialogs read the wheel's selected item when
 * saved, so scrolling needs no action of its own here.
 */
class SettingsHolder(val kind: Int) : (Int, String) -> Unit {
    override fun invoke(index: Int, item: String) {}
}
