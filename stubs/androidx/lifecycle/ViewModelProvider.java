// Stand-in for AndroidX's ViewModelProvider (not served by Maven Central): one instance per owner
// and class, made by the factory the first time.
package androidx.lifecycle;

import java.util.HashMap;
import java.util.WeakHashMap;

public class ViewModelProvider {
    private static final WeakHashMap<Object, HashMap<Class, Object>> stores = new WeakHashMap<>();
    private final Object owner;
    private final NewInstanceFactory factory;

    public ViewModelProvider(Object owner, NewInstanceFactory factory) {
        this.owner = owner;
        this.factory = factory;
    }

    public Object get(Class cls) {
        HashMap<Class, Object> store = stores.get(owner);
        if (store == null) {
            store = new HashMap<>();
            stores.put(owner, store);
        }
        Object model = store.get(cls);
        if (model == null) {
            model = factory.create(cls);
            store.put(cls, model);
        }
        return model;
    }

    /** Makes a view model through its no-arg constructor. */
    public static class NewInstanceFactory {
        public NewInstanceFactory() {
        }

        public Object create(Class cls) {
            try {
                return cls.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + cls, e);
            }
        }
    }
}
