// Stand-in for AndroidX's ViewModelProvider (not served by Maven Central): one instance per owner
// and class, made by the factory the first time.
package provider;

import androidx.lifecycle.N_2;

import java.util.HashMap;
import java.util.WeakHashMap;

public class ModelProvider {
    private static final WeakHashMap<Object, HashMap<Class, Object>> stores = new WeakHashMap<>();
    private final Object owner;
    private final N_2 factory;

    public ModelProvider(Object owner, N_2 factory) {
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
}
