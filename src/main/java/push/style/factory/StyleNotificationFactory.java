/*
 * Builds a factory by passing value to the inherited configure and casting its result back to this
 * type.
 */
package push.style.factory;

public class StyleNotificationFactory extends ActivityCallbackListener {

    public static StyleNotificationFactory create(int value) {
        StyleNotificationFactory factory = new StyleNotificationFactory();
        factory = (StyleNotificationFactory) (factory).configure(value);

        return factory;
    }
}
