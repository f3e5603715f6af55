// Stand-in for NeoForge's DeferredHolder: names a registry entry before it exists; get() throws until the
// entry is registered.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceKey<R> key;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    public ResourceLocation getId() {
        return key.location();
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        // Looks the entry up again on every call, where NeoForge's holder binds to the entry once
        // and reuses it.
        R value = Registry.<R>of(ResourceKey.createRegistryKey(key.registry())).get(key.location());
        if (value == null) {
            throw new NullPointerException("Registry object not present: " + key.location());
        }
        return (T) value;
    }

    @Override
    public R value() {
        return get();
    }
}
