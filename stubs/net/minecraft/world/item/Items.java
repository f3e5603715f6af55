// Stand-in for Minecraft's Items: the game's own items that the mod names.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    public static final Item BOWL = BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace("bowl"),
            new Item(new Item.Properties())).value();

    private Items() {
    }
}
