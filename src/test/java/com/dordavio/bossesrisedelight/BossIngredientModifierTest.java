/*
 * Tests BossIngredientModifier through the example host. Each test gets a new level and player and
 * resets the server config to defaults. It then either kills a Mob with a given loot table, damage
 * type and killer and reads what the Mob collected, or decodes the modifier directly and applies
 * it. The tests cover the drop range, the order of multiplier and knife bonus, splitting into
 * stacks, the cases that drop nothing, and the codec's bounds.
 */
package com.dordavio.bossesrisedelight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dordavio.bossesrisedelight.example.ExampleHost;
import com.dordavio.bossesrisedelight.loot.BossIngredientModifier;
import com.google.gson.JsonParser;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Random;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BossIngredientModifierTest {
    private ServerLevel level;
    private ServerPlayer player;

    @BeforeEach
    void start() throws Exception {
        // start() returns one shared host, so the registries are filled only once across all
        // tests. newLevel keeps the tests' worlds apart.
        level = ExampleHost.start().newLevel();
        player = new ServerPlayer(level);
        // An empty list returns every value to its default, undoing loads made by an earlier test.
        DelightConfig.SPEC.load(List.of());
    }

    private ObjectArrayList<ItemStack> kill(String lootTable, String damageType, Entity killer) {
        Mob boss = new Mob(level);
        boss.lootTable = ResourceLocation.parse(lootTable);
        // 100 damage is enough to kill the Mob, which fills boss.loot through the loaded
        // modifiers.
        boss.hurt(ExampleHost.damage(damageType, killer), 100.0F);
        return boss.loot;
    }

    private static BossIngredientModifier decode(int minimum, int maximum) {
        // Builds a modifier with no conditions, a fixed ingredient and the given bounds, so only
        // the amount logic is under test.
        return BossIngredientModifier.CODEC.decode(JsonParser.parseString("{\"conditions\": [], \"ingredient\": "
                + "\"bossesrise_delight:raw_yeti_cut\", \"minimum\": " + minimum + ", \"maximum\": " + maximum + "}").getAsJsonObject());
    }

    @Test
    void playerKillOfABossDropsItsIngredient() {
        List<ItemStack> loot = kill("block_factorys_bosses:entities/dragon", "player_attack", player);
        assertEquals(1, loot.size());
        assertTrue(loot.get(0).is(DelightItems.RAW_DRAGON_CUT.get()));
        assertTrue(loot.get(0).getCount() >= 2 && loot.get(0).getCount() <= 4);
    }

    @Test
    void multiplierAppliesBeforeTheKnifeBonus() {
        DelightConfig.SPEC.load(List.of("[hunting]", "dropMultiplier = 2"));
        player.mainHand = DelightItems.KRAKENTOOTH_KNIFE.get().getDefaultInstance();
        // The expected roll copies the first nextInt(3) of java.util.Random seeded with 7, so the
        // test relies on the level random drawing the same value under that seed.
        level.random.setSeed(7L);
        int roll = 2 + new Random(7L).nextInt(3);
        // The multiplier applies first, then the default +2 knife bonus. For a roll of 3 that
        // gives 3*2+2 = 8, not (3+2)*2 = 10.
        assertEquals(roll * 2 + 2, kill("block_factorys_bosses:entities/kraken", "player_attack", player).get(0).getCount());
    }

    @Test
    void largeTotalsSplitIntoFullStacks() {
        player.mainHand = DelightItems.DRAGONBONE_KNIFE.get().getDefaultInstance();
        // 64 plus the knife's bonus of 2 makes 66, which splits into a full stack of 64 and a
        // stack of 2.
        List<ItemStack> loot = decode(64, 64).apply(new ObjectArrayList<>(), new LootContext(player, null, level.random));
        assertEquals(List.of(64, 2), loot.stream().map(ItemStack::getCount).toList());
    }

    @Test
    void nothingDropsWithDropsOffOrWithoutAPlayerKillOfABoss() {
        DelightConfig.SPEC.load(List.of("[hunting]", "ingredientDrops = false"));
        assertEquals(List.of(), kill("block_factorys_bosses:entities/yeti", "player_attack", player));
        DelightConfig.SPEC.load(List.of());
        // Death with no attacker, a kill by another mob, and a non-boss loot table each yield an
        // empty list, even with drops enabled.
        assertEquals(List.of(), kill("block_factorys_bosses:entities/yeti", "fell_out_of_world", null));
        assertEquals(List.of(), kill("block_factorys_bosses:entities/yeti", "mob_attack", new Mob(level)));
        assertEquals(List.of(), kill("minecraft:entities/zombie", "player_attack", player));
    }

    @Test
    void amountsOutsideOneToSixtyFourFailToDecode() {
        // 0 is below the minimum and 65 is above the maximum. The error message must name the
        // field that failed.
        assertTrue(assertThrows(IllegalArgumentException.class, () -> decode(0, 4)).getMessage().contains("minimum"));
        assertTrue(assertThrows(IllegalArgumentException.class, () -> decode(2, 65)).getMessage().contains("maximum"));
    }
}
