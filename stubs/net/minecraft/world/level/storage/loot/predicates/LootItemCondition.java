// Stand-in for Minecraft's loot conditions: a test of the loot context, decoded from a JSON object by its
// "condition": minecraft:killed_by_player, or neoforge:loot_table_id against the context's loot table.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public interface LootItemCondition extends Predicate<LootContext> {
    Codec<LootItemCondition> CODEC = json -> {
        JsonObject object = json.getAsJsonObject();
        String type = object.get("condition").getAsString();
        switch (type) {
            case "minecraft:killed_by_player":
                return context -> context.getParamOrNull(LootContextParams.LAST_DAMAGE_PLAYER) != null;
            case "neoforge:loot_table_id":
                ResourceLocation table = ResourceLocation.parse(object.get("loot_table_id").getAsString());
                return context -> table.equals(context.getQueriedLootTableId());
            default:
                throw new IllegalArgumentException("Unknown loot condition " + type);
        }
    };
}
