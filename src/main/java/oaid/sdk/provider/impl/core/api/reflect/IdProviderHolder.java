/*
 * Loads a system id provider class by reflection once, in a static initializer, and keeps one
 * instance of it; a failure leaves the fields null.
 */
package oaid.sdk.provider.impl.core.api.reflect;

public final class IdProviderHolder {
    public static Class providerClass;
    public static Object providerInstance;
    static {
        try {
            providerClass = Class.forName("com.android.id.impl.IdProviderImpl");
            providerInstance = providerClass.newInstance();
        } catch (Throwable ignore) {
            //无法加载这个类，则说明不支持
        }
    }
}
