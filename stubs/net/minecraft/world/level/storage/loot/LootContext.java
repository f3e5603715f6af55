// Stand-in for Minecraft's LootContext at a death: the player who dealt the last damage, the dead entity's
// loot table and a random source.
package net.minecraft.world.level.storage.loot;

import java.util.Random;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public final class LootContext {
    private final Player lastDamagePlayer;
    private final ResourceLocation lootTable;
    private final Random random;

    public LootContext(Player lastDamagePlayer, ResourceLocation lootTable, Random random) {
        this.lastDamagePlayer = lastDamagePlayer;
        this.lootTable = lootTable;
        this.random = random;
    }

    @SuppressWarnings("unchecked")
    public <T> T getParamOrNull(LootContextParams.Param<T> param) {
        return param == LootContextParams.LAST_DAMAGE_PLAYER ? (T) lastDamagePlayer : null;
    }

    public Random getRandom() {
        return random;
    }

    public ResourceLocation getQueriedLootTableId() {
        return lootTable;
    }
}
