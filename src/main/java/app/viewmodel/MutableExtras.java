/*
 * Holds a writable copy of CreationExtras entries, starting empty or from another extras object,
 * to which keys can be added with set.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

import app.runtime.DefaultConstructorMarker;
import app.runtime.KotlinIntrinsics;

public final class MutableExtras extends CreationExtras {


    public MutableExtras() {
        // Mask 1 sets bit 0, so the null arguments are ignored and the map starts from the empty
        // extras.
        this(null, 1, null);
    }

    public MutableExtras(@NonNull CreationExtras initialExtras) {
        super();
        KotlinIntrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        this.getMap().putAll(initialExtras.getMap());
    }

    // Bit 0 of the mask selects the empty extras instead of the given ones
    public MutableExtras(CreationExtras initialExtras, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? CreationExtras.Empty.INSTANCE : initialExtras);
    }

    public final <T> void set(CreationExtras.Key<T> key, T t) {
        KotlinIntrinsics.checkNotNullParameter(key, "key");
        this.getMap().put(key, t);
    }
}
