// Stand-in for Minecraft's LootContextParams: the loot parameter the mod reads.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.world.entity.player.Player;

public final class LootContextParams {
    public static final Param<Player> LAST_DAMAGE_PLAYER = new Param<>();

    /** A parameter of the loot context, typed by its value. */
    public static final class Param<T> {
    }

    private LootContextParams() {
    }
}
