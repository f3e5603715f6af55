// Stand-in for Minecraft's registries: one per registry key, ids to holders in registration order.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public final class Registry<T> {
    private static final Map<ResourceKey<?>, Registry<?>> REGISTRIES = new HashMap<>();

    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> entries = new LinkedHashMap<>();

    private Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> of(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) REGISTRIES.computeIfAbsent(key, ignored -> new Registry<>(key));
    }

    @SafeVarargs
    public final Holder.Reference<T> register(ResourceLocation id, T value, TagKey<T>... tags) {
        // Tags are fixed at registration here, and a tag given twice makes Set.of throw; the game
        // binds tags later from data packs.
        Holder.Reference<T> holder = new Holder.Reference<>(ResourceKey.create(key, id), value, Set.of(tags));
        entries.put(id, holder);
        return holder;
    }

    public T get(ResourceLocation id) {
        Holder.Reference<T> holder = entries.get(id);
        return holder == null ? null : holder.value();
    }

    public ResourceLocation getKey(T value) {
        for (Map.Entry<ResourceLocation, Holder.Reference<T>> entry : entries.entrySet()) {
            if (entry.getValue().value() == value) {
                return entry.getKey();
            }
        }
        return null;
    }

    public Set<ResourceLocation> keySet() {
        return entries.keySet();
    }

    public Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key) {
        Holder.Reference<T> holder = entries.get(key.location());
        if (holder == null) {
            throw new IllegalStateException("Missing key in " + this.key.location() + ": " + key.location());
        }
        return holder;
    }

    /**
     * An unknown id throws here, where the game's codec gives an error result instead.
     */
    public Codec<T> byNameCodec() {
        return json -> {
            T value = get(ResourceLocation.parse(json.getAsString()));
            if (value == null) {
                throw new IllegalArgumentException("Unknown registry key in " + key.location() + ": " + json.getAsString());
            }
            return value;
        };
    }
}
