/*
 * Tests the mod's items through the example host. Meals return their container and grant effects
 * whose durations follow the cuisine config, and tooltips render their translated lines. The knife
 * tooltip follows the hunting config, one seasoning resists fire, and the feast blocks hand out
 * servings and shrink. Each test starts with a new level and player and the default config.
 */
package com.dordavio.bossesrisedelight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dordavio.bossesrisedelight.effect.CulinaryEffects;
import com.dordavio.bossesrisedelight.example.ExampleHost;
import com.dordavio.bossesrisedelight.item.HuntingMealItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.registries.DeferredItem;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import vectorwing.farmersdelight.common.block.FeastBlock;

class ItemsTest {
    private ServerLevel level;
    private ServerPlayer player;

    @BeforeEach
    void start() throws Exception {
        level = ExampleHost.start().newLevel();
        player = new ServerPlayer(level);
        DelightConfig.SPEC.load(List.of());
    }

    /**
     * Renders the default stack's tooltip to plain strings, using an empty context and the normal
     * flag.
     */
    private static List<String> tooltip(DeferredItem<? extends Item> item) {
        List<Component> lines = new ArrayList<>();
        item.get().appendHoverText(item.get().getDefaultInstance(), Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    private ItemStack eat(DeferredItem<HuntingMealItem> meal) {
        // Returns what the player is left holding, e.g. the bowl after a curry.
        return meal.get().finishUsingItem(meal.get().getDefaultInstance(), level, player);
    }

    @Test
    void eatingGrantsScaledBonusesOrNoneWhenDisabled() {
        DelightConfig.SPEC.load(List.of("[cuisine]", "effectDurationScale = 0.5"));
        assertTrue(eat(DelightItems.DRAGON_CURRY).is(Items.BOWL));
        MobEffectInstance ember = player.getEffect(CulinaryEffects.EMBER_APPETITE);
        // Durations are in ticks. 180 s is 3600 ticks, and the 0.5 scale halves it to 1800, while
        // the amplifier stays at 1 (level II).
        assertEquals(180 * 20 / 2, ember.getDuration());
        assertEquals(1, ember.getAmplifier());
        assertEquals(120 * 20 / 2, player.getEffect(CulinaryEffects.BLAZE_DIGEST).getDuration());
        assertEquals(0, player.getEffect(CulinaryEffects.BLAZE_DIGEST).getAmplifier());

        eat(DelightItems.RAW_SANDWORM_FILLET);
        // The 0.5 scale loaded above is still active when the raw fillet is eaten.
        assertEquals(240, player.getEffect(MobEffects.POISON).getDuration());

        DelightConfig.SPEC.load(List.of("[cuisine]", "customMealEffects = false"));
        // A fresh player is needed because the one above still carries Ember Appetite from the
        // curry, which would break the null check below.
        player = new ServerPlayer(level);
        eat(DelightItems.ROASTED_DRAGON_CUT);
        assertNull(player.getEffect(CulinaryEffects.EMBER_APPETITE));
    }

    @Test
    void mealTooltipListsBonusesAndNote() {
        // The order is a header, then for each effect its name with a roman level and an m:ss
        // duration, then its description. "3:00" is the 180 s default at scale 1.
        assertEquals(List.of("Battle meal:",
                "Ember Appetite II (3:00)",
                "Every third hit on a target bursts into flame, scorching it and nearby foes.",
                "Blaze Digest (2:00)",
                "Fire damage is cut to 40%, and burning heals you now and then."), tooltip(DelightItems.DRAGON_CURRY));
        assertEquals(List.of("Cut from a fallen dragon"), tooltip(DelightItems.RAW_DRAGON_CUT));
    }

    @Test
    void chefKnifeTooltipFollowsTheHuntingConfig() {
        // With no config loaded the tooltip shows the default bonus marked "(default)". Once
        // knifeBonus is loaded, the suffix disappears.
        DelightConfig.SPEC.unload();
        assertEquals(List.of("Dragonbone: a heavy, fireproof blade", "Boss hunting: +2 ingredients (default)",
                "When a boss dies to a player holding a knife in the main hand", "Any knife gives this bonus",
                "Cuts ingredients like any knife"), tooltip(DelightItems.DRAGONBONE_KNIFE));
        DelightConfig.SPEC.load(List.of("[hunting]", "knifeBonus = 5"));
        assertEquals("Boss hunting: +5 ingredients", tooltip(DelightItems.KRAKENTOOTH_KNIFE).get(1));
        DelightConfig.SPEC.load(List.of("[hunting]", "ingredientDrops = false"));
        assertEquals("Boss hunting bonus disabled", tooltip(DelightItems.KRAKENTOOTH_KNIFE).get(1));
        // Each load replaces the whole config, so here drops are back on and only the zero bonus
        // turns the line into the disabled text.
        DelightConfig.SPEC.load(List.of("[hunting]", "knifeBonus = 0"));
        assertEquals("Boss hunting bonus disabled", tooltip(DelightItems.KRAKENTOOTH_KNIFE).get(1));

        // The common c:tools/knife tag: knives are in it and meals are not.
        TagKey<Item> knives = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("c", "tools/knife"));
        assertTrue(DelightItems.DRAGONBONE_KNIFE.get().getDefaultInstance().is(knives));
        assertFalse(DelightItems.DRAGON_CURRY.get().getDefaultInstance().is(knives));
        // The two knives carry different attack damage modifiers, 3.5 and 2.5.
        assertEquals(3.5, DelightItems.DRAGONBONE_KNIFE.get().getDefaultAttributeModifiers().get(Attributes.ATTACK_DAMAGE), 1.0E-6);
        assertEquals(2.5, DelightItems.KRAKENTOOTH_KNIFE.get().getDefaultAttributeModifiers().get(Attributes.ATTACK_DAMAGE), 1.0E-6);
    }

    @Test
    void seasoningShowsItsNoteAndDoesNotBurn() {
        assertEquals(List.of("A seasoning that never stops smouldering"), tooltip(DelightItems.NETHER_EMBER));
        assertFalse(DelightItems.SOUL_SALT.get().canBeHurtBy(ExampleHost.damage("in_fire", null)));
        // The in_fire source is the same for both items, so fire resistance is a property of the
        // seasoning item, not of the damage.
        assertTrue(DelightItems.DRAGON_CURRY.get().canBeHurtBy(ExampleHost.damage("in_fire", null)));
    }

    @Test
    void feastsHandOutServingsAndKeepTheirShapes() {
        BlockState platter = ((BlockItem) DelightItems.HUNTERS_FEAST.get()).place();
        FeastBlock feast = DelightBlocks.HUNTERS_FEAST.get();
        assertEquals(feast, platter.getBlock());
        // A placed feast starts with 4 servings and a 5/16-high shape.
        assertEquals(4, platter.getValue(FeastBlock.SERVINGS));
        assertEquals(5.0 / 16, feast.getShape(platter, level, null, null).maxY());
        for (int i = 0; i < 4; i++) {
            assertTrue(feast.takeServing(platter, player).is(DelightItems.HUNTERS_FEAST_SERVING.get()));
        }
        // Each serving goes into the player's inventory. A fifth take returns an empty stack, adds
        // nothing, and the emptied block drops to 1/16 high.
        assertEquals(4, player.inventory.size());
        assertTrue(feast.takeServing(platter, player).isEmpty());
        assertEquals(1.0 / 16, feast.getShape(platter, level, null, null).maxY());

        BlockState hotpot = ((BlockItem) DelightItems.KRAKEN_HOTPOT.get()).place();
        FeastBlock pot = DelightBlocks.KRAKEN_HOTPOT.get();
        assertTrue(pot.takeServing(hotpot, player).is(DelightItems.KRAKEN_HOTPOT_SERVING.get()));
        // The hotpot's box spans the full width on x and 2/16 to 14/16 on z, with a height of
        // 5/16.
        assertEquals(new VoxelShape(0, 0, 2.0 / 16, 1, 5.0 / 16, 14.0 / 16), pot.getShape(hotpot, level, null, null));
    }
}
