package records;

import android.os.Binder;

import com.belnonex.k.zachariah.barometerandroid.service.SaveService;

/**
 * SaveService's binder; gives a bound client the service itself.
 */
public final class SaveBinder extends Binder {
    public final SaveService service;

    public SaveBinder(SaveService service) {
        this.service = service;
    }
}
