// Stand-in for Minecraft's RegistryAccess: every registry by its key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public final class RegistryAccess {
    public <T> Registry<T> registryOrThrow(ResourceKey<? extends Registry<T>> key) {
        return Registry.of(key);
    }
}
