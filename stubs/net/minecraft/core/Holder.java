// Stand-in for Minecraft's Holder: a value; a registered one also has its key and tags.
package net.minecraft.core;

import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T value();

    /** A holder without a registry entry has no key and no tags. */
    default boolean is(ResourceKey<T> key) {
        return false;
    }

    default boolean is(TagKey<T> tag) {
        return false;
    }

    record Reference<T>(ResourceKey<T> key, T value, Set<TagKey<T>> tags) implements Holder<T> {
        @Override
        public boolean is(ResourceKey<T> key) {
            return this.key.equals(key);
        }

        @Override
        public boolean is(TagKey<T> tag) {
            return tags.contains(tag);
        }
    }
}
