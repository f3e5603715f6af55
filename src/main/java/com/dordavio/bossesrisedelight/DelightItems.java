/*
 * Declares every item of the mod on one DeferredRegister and records each handle in ALL, which the
 * creative tab iterates. Static fields initialise top to bottom, so ALL ends in declaration order,
 * and each supplier runs only when the register fires. Food items pair vanilla FoodProperties with
 * a string or null and a list of MealBonus entries. Seasonings and knives carry one name string.
 * The two block items wrap blocks from DelightBlocks.
 */
package com.dordavio.bossesrisedelight;

import com.dordavio.bossesrisedelight.effect.CulinaryEffects;
import com.dordavio.bossesrisedelight.effect.MealBonus;
import com.dordavio.bossesrisedelight.item.ChefKnifeItem;
import com.dordavio.bossesrisedelight.item.HuntingFeastItem;
import com.dordavio.bossesrisedelight.item.HuntingMealItem;
import com.dordavio.bossesrisedelight.item.SeasoningItem;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tiers;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import vectorwing.farmersdelight.common.item.KnifeItem;

public final class DelightItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(BossesRiseDelight.MOD_ID);
    /**
     * Filled only through register below. An item registered with ITEMS.register directly would be
     * created but left out of the creative tab.
     */
    public static final List<DeferredItem<? extends Item>> ALL = new ArrayList<>();

    /**
     * Keeps ITEMS and ALL in step by storing the same DeferredItem handle it returns. ALL is
     * complete once this class finishes static initialisation, before the tab reads it.
     */
    private static <T extends Item> DeferredItem<T> register(String name, Supplier<T> supplier) {
        DeferredItem<T> item = ITEMS.register(name, supplier);
        ALL.add(item);
        return item;
    }

    /**
     * The effect has probability 0.3, so roughly three bites in ten apply Hunger for 400 ticks, or
     * 20 seconds at 20 ticks per second. The MealBonus list is empty, unlike the cooked dishes.
     */
    public static final DeferredItem<HuntingMealItem> RAW_DRAGON_CUT = register("raw_dragon_cut",
            () -> new HuntingMealItem(new Item.Properties().food(new FoodProperties.Builder()
                    .nutrition(4).saturationModifier(0.3f).effect(() -> new MobEffectInstance(MobEffects.HUNGER, 400), 0.3f).build()),
                    "dragon_source", List.of()));

    /**
     * Same Hunger chance as the dragon cut, but nutrition is 3 instead of 4.
     */
    public static final DeferredItem<HuntingMealItem> RAW_YETI_CUT = register("raw_yeti_cut",
            () -> new HuntingMealItem(new Item.Properties().food(new FoodProperties.Builder()
                    .nutrition(3).saturationModifier(0.3f).effect(() -> new MobEffectInstance(MobEffects.HUNGER, 400), 0.3f).build()),
                    "yeti_source", List.of()));

    /**
     * Unlike the other raw foods, probability 1.0 means every bite applies Poison for 240 ticks
     * (12 seconds).
     */
    public static final DeferredItem<HuntingMealItem> RAW_SANDWORM_FILLET = register("raw_sandworm_fillet",
            () -> new HuntingMealItem(new Item.Properties().food(new FoodProperties.Builder()
                    .nutrition(3).saturationModifier(0.2f).effect(() -> new MobEffectInstance(MobEffects.POISON, 240), 1.0f).build()),
                    "worm_source", List.of()));

    /**
     * Nutrition 3, modifier 0.3: vanilla saturation is nutrition × modifier × 2, giving 1.8.
     */
    public static final DeferredItem<HuntingMealItem> RAW_KRAKEN_TENTACLE = register("raw_kraken_tentacle",
            () -> new HuntingMealItem(new Item.Properties().food(new FoodProperties.Builder()
                    .nutrition(3).saturationModifier(0.3f).effect(() -> new MobEffectInstance(MobEffects.HUNGER, 400), 0.3f).build()),
                    "kraken_source", List.of()));

    /**
     * alwaysEdible lets this be eaten on a full hunger bar. The string slot is null, where the raw
     * cuts pass a name. Saturation works out to 8 × 0.8 × 2 = 12.8.
     */
    public static final DeferredItem<HuntingMealItem> ROASTED_DRAGON_CUT = register("roasted_dragon_cut",
            () -> new HuntingMealItem(new Item.Properties().food(new FoodProperties.Builder()
                    .nutrition(8).saturationModifier(0.8f).alwaysEdible().build()),
                    null, List.of(new MealBonus(CulinaryEffects.EMBER_APPETITE, 60, 0))));

    /**
     * Cooked counterpart of RAW_YETI_CUT, with one FROST_SHELL bonus using the numbers 60 and 0
     * like the other cooked cuts.
     */
    public static final DeferredItem<HuntingMealItem> COOKED_YETI_CUT = register("cooked_yeti_cut",
            () -> new HuntingMealItem(new Item.Properties().food(new FoodProperties.Builder()
                    .nutrition(7).saturationModifier(0.7f).alwaysEdible().build()),
                    null, List.of(new MealBonus(CulinaryEffects.FROST_SHELL, 60, 0))));

    /**
     * The only non-raw item that passes a non-null string, "cleaned_worm", alongside its bonus.
     * Its nutrition of 3 is also the lowest among the cooked foods.
     */
    public static final DeferredItem<HuntingMealItem> PURIFIED_SANDWORM_FILLET = register("purified_sandworm_fillet",
            () -> new HuntingMealItem(new Item.Properties().food(new FoodProperties.Builder()
                    .nutrition(3).saturationModifier(0.4f).alwaysEdible().build()),
                    "cleaned_worm", List.of(new MealBonus(CulinaryEffects.VENOM_SAC, 60, 0))));

    /**
     * Cooked counterpart of RAW_KRAKEN_TENTACLE, carrying TIDAL_ECHO with the same 60 and 0 as the
     * other cooked cuts.
     */
    public static final DeferredItem<HuntingMealItem> GRILLED_KRAKEN_TENTACLE = register("grilled_kraken_tentacle",
            () -> new HuntingMealItem(new Item.Properties().food(new FoodProperties.Builder()
                    .nutrition(7).saturationModifier(0.7f).alwaysEdible().build()),
                    null, List.of(new MealBonus(CulinaryEffects.TIDAL_ECHO, 60, 0))));

    /**
     * Same effect as ROASTED_DRAGON_CUT, but with MealBonus numbers 120 and 1 instead of 60 and 0.
     */
    public static final DeferredItem<HuntingMealItem> DRAGON_SKEWER = register("dragon_skewer",
            () -> new HuntingMealItem(new Item.Properties().food(new FoodProperties.Builder()
                    .nutrition(8).saturationModifier(0.8f).alwaysEdible().build()),
                    null, List.of(new MealBonus(CulinaryEffects.EMBER_APPETITE, 120, 1))));

    /**
     * Bowl dishes set craftRemainder(Items.BOWL) and stacksTo(16). This one lists two MealBonus
     * entries, EMBER_APPETITE (180, 1) and BLAZE_DIGEST (120, 0).
     */
    public static final DeferredItem<HuntingMealItem> DRAGON_CURRY = register("dragon_curry",
            () -> new HuntingMealItem(new Item.Properties().food(new FoodProperties.Builder()
                    .nutrition(10).saturationModifier(0.8f).alwaysEdible().build())
                    .craftRemainder(Items.BOWL).stacksTo(16),
                    null, List.of(new MealBonus(CulinaryEffects.EMBER_APPETITE, 180, 1),
                    new MealBonus(CulinaryEffects.BLAZE_DIGEST, 120, 0))));

    /**
     * Not a bowl dish, so it has no remainder and the default stack size.
     */
    public static final DeferredItem<HuntingMealItem> DRAGON_SANDWICH = register("dragon_sandwich",
            () -> new HuntingMealItem(new Item.Properties().food(new FoodProperties.Builder()
                    .nutrition(9).saturationModifier(0.8f).alwaysEdible().build()),
                    null, List.of(new MealBonus(CulinaryEffects.BLAZE_DIGEST, 180, 0))));

    /**
     * Two bonuses: FROST_SHELL (180, 1) and FROST_REPRISAL (90, 0), the only 90 used in a
     * multi-bonus dish.
     */
    public static final DeferredItem<HuntingMealItem> YETI_STEW = register("yeti_stew",
            () -> new HuntingMealItem(new Item.Properties().food(new FoodProperties.Builder()
                    .nutrition(10).saturationModifier(0.8f).alwaysEdible().build())
                    .craftRemainder(Items.BOWL).stacksTo(16),
                    null, List.of(new MealBonus(CulinaryEffects.FROST_SHELL, 180, 1),
                    new MealBonus(CulinaryEffects.FROST_REPRISAL, 90, 0))));

    /**
     * Bowl dish with nutrition 8 and one FROST_REPRISAL bonus at 180 and 1.
     */
    public static final DeferredItem<HuntingMealItem> YETI_DUMPLINGS = register("yeti_dumplings",
            () -> new HuntingMealItem(new Item.Properties().food(new FoodProperties.Builder()
                    .nutrition(8).saturationModifier(0.8f).alwaysEdible().build())
                    .craftRemainder(Items.BOWL).stacksTo(16),
                    null, List.of(new MealBonus(CulinaryEffects.FROST_REPRISAL, 180, 1))));

    /**
     * Not a bowl dish. It carries FROST_SHELL at 90 and 0, a smaller bonus than YETI_STEW's.
     */
    public static final DeferredItem<HuntingMealItem> FROSTED_BERRY_TART = register("frosted_berry_tart",
            () -> new HuntingMealItem(new Item.Properties().food(new FoodProperties.Builder()
                    .nutrition(6).saturationModifier(0.6f).alwaysEdible().build()),
                    null, List.of(new MealBonus(CulinaryEffects.FROST_SHELL, 90, 0))));

    /**
     * Not a bowl dish. Nutrition 9 with modifier 0.7 gives saturation 12.6.
     */
    public static final DeferredItem<HuntingMealItem> SANDWORM_WRAP = register("sandworm_wrap",
            () -> new HuntingMealItem(new Item.Properties().food(new FoodProperties.Builder()
                    .nutrition(9).saturationModifier(0.7f).alwaysEdible().build()),
                    null, List.of(new MealBonus(CulinaryEffects.SAND_SURGE, 180, 0))));

    /**
     * Bowl dish, with one VENOM_SAC bonus at 180 and 1.
     */
    public static final DeferredItem<HuntingMealItem> DESERT_STEW = register("desert_stew",
            () -> new HuntingMealItem(new Item.Properties().food(new FoodProperties.Builder()
                    .nutrition(10).saturationModifier(0.8f).alwaysEdible().build())
                    .craftRemainder(Items.BOWL).stacksTo(16),
                    null, List.of(new MealBonus(CulinaryEffects.VENOM_SAC, 180, 1))));

    /**
     * Bowl dish pairing SAND_SURGE (180, 0) with VENOM_SAC (120, 0).
     */
    public static final DeferredItem<HuntingMealItem> SANDWORM_RICE = register("sandworm_rice",
            () -> new HuntingMealItem(new Item.Properties().food(new FoodProperties.Builder()
                    .nutrition(10).saturationModifier(0.8f).alwaysEdible().build())
                    .craftRemainder(Items.BOWL).stacksTo(16),
                    null, List.of(new MealBonus(CulinaryEffects.SAND_SURGE, 180, 0),
                    new MealBonus(CulinaryEffects.VENOM_SAC, 120, 0))));

    /**
     * Bowl dish, with TIDAL_ECHO at 180 and 1.
     */
    public static final DeferredItem<HuntingMealItem> KRAKEN_CALAMARI = register("kraken_calamari",
            () -> new HuntingMealItem(new Item.Properties().food(new FoodProperties.Builder()
                    .nutrition(8).saturationModifier(0.8f).alwaysEdible().build())
                    .craftRemainder(Items.BOWL).stacksTo(16),
                    null, List.of(new MealBonus(CulinaryEffects.TIDAL_ECHO, 180, 1))));

    /**
     * Bowl dish whose single ABYSS_GILLS bonus uses 240, the largest first number here.
     */
    public static final DeferredItem<HuntingMealItem> KRAKEN_CHOWDER = register("kraken_chowder",
            () -> new HuntingMealItem(new Item.Properties().food(new FoodProperties.Builder()
                    .nutrition(10).saturationModifier(0.8f).alwaysEdible().build())
                    .craftRemainder(Items.BOWL).stacksTo(16),
                    null, List.of(new MealBonus(CulinaryEffects.ABYSS_GILLS, 240, 0))));

    /**
     * Bowl dish combining TIDAL_ECHO (180, 0) and ABYSS_GILLS (120, 0).
     */
    public static final DeferredItem<HuntingMealItem> SEA_NOODLES = register("sea_noodles",
            () -> new HuntingMealItem(new Item.Properties().food(new FoodProperties.Builder()
                    .nutrition(10).saturationModifier(0.8f).alwaysEdible().build())
                    .craftRemainder(Items.BOWL).stacksTo(16),
                    null, List.of(new MealBonus(CulinaryEffects.TIDAL_ECHO, 180, 0),
                    new MealBonus(CulinaryEffects.ABYSS_GILLS, 120, 0))));

    /**
     * Nutrition 12 and modifier 0.9 are the highest food values here (saturation 21.6), shared
     * only with KRAKEN_HOTPOT_SERVING and SOUL_BRAISED_MEAT. This serving has three bonuses, the
     * most of any item. DelightBlocks.HUNTERS_FEAST refers back to this field through a supplier.
     */
    public static final DeferredItem<HuntingMealItem> HUNTERS_FEAST_SERVING = register("hunters_feast_serving",
            () -> new HuntingMealItem(new Item.Properties().food(new FoodProperties.Builder()
                    .nutrition(12).saturationModifier(0.9f).alwaysEdible().build())
                    .craftRemainder(Items.BOWL).stacksTo(16),
                    null, List.of(new MealBonus(CulinaryEffects.HUNTER_RESONANCE, 240, 0),
                    new MealBonus(CulinaryEffects.EMBER_APPETITE, 120, 1),
                    new MealBonus(CulinaryEffects.FROST_SHELL, 120, 1))));

    /**
     * Serving for DelightBlocks.KRAKEN_HOTPOT, with two bonuses that both use 240 and 1.
     */
    public static final DeferredItem<HuntingMealItem> KRAKEN_HOTPOT_SERVING = register("kraken_hotpot_serving",
            () -> new HuntingMealItem(new Item.Properties().food(new FoodProperties.Builder()
                    .nutrition(12).saturationModifier(0.9f).alwaysEdible().build())
                    .craftRemainder(Items.BOWL).stacksTo(16),
                    null, List.of(new MealBonus(CulinaryEffects.TIDAL_ECHO, 240, 1),
                    new MealBonus(CulinaryEffects.ABYSS_GILLS, 240, 1))));

    /**
     * Bowl dish with the top food values and one SOUL_HARVEST bonus.
     */
    public static final DeferredItem<HuntingMealItem> SOUL_BRAISED_MEAT = register("soul_braised_meat",
            () -> new HuntingMealItem(new Item.Properties().food(new FoodProperties.Builder()
                    .nutrition(12).saturationModifier(0.9f).alwaysEdible().build())
                    .craftRemainder(Items.BOWL).stacksTo(16),
                    null, List.of(new MealBonus(CulinaryEffects.SOUL_HARVEST, 240, 0))));

    /**
     * Bowl dish pairing SOUL_HARVEST (180, 0) with NETHER_RESOLVE (120, 0).
     */
    public static final DeferredItem<HuntingMealItem> SOULFIRE_NOODLES = register("soulfire_noodles",
            () -> new HuntingMealItem(new Item.Properties().food(new FoodProperties.Builder()
                    .nutrition(10).saturationModifier(0.8f).alwaysEdible().build())
                    .craftRemainder(Items.BOWL).stacksTo(16),
                    null, List.of(new MealBonus(CulinaryEffects.SOUL_HARVEST, 180, 0),
                    new MealBonus(CulinaryEffects.NETHER_RESOLVE, 120, 0))));

    /**
     * Not a bowl dish, with NETHER_RESOLVE at 240 and 0.
     */
    public static final DeferredItem<HuntingMealItem> NIGHTWATCH_PIE = register("nightwatch_pie",
            () -> new HuntingMealItem(new Item.Properties().food(new FoodProperties.Builder()
                    .nutrition(10).saturationModifier(0.8f).alwaysEdible().build()),
                    null, List.of(new MealBonus(CulinaryEffects.NETHER_RESOLVE, 240, 0))));

    /**
     * Not food. fireResistant keeps dropped stacks from burning in fire or lava. The string passed
     * matches the registry name.
     */
    public static final DeferredItem<SeasoningItem> NETHER_EMBER = register("nether_ember",
            () -> new SeasoningItem(new Item.Properties().fireResistant(), "nether_ember"));

    public static final DeferredItem<SeasoningItem> SOUL_SALT = register("soul_salt",
            () -> new SeasoningItem(new Item.Properties().fireResistant(), "soul_salt"));

    /**
     * The field type is KnifeItem while the supplier builds ChefKnifeItem, so ChefKnifeItem must
     * extend KnifeItem. Attributes come from KnifeItem.createAttributes with the same tier as the
     * item and the values 0.5f and -2.0f.
     */
    public static final DeferredItem<KnifeItem> DRAGONBONE_KNIFE = register("dragonbone_knife",
            () -> new ChefKnifeItem(Tiers.DIAMOND,
                    new Item.Properties().fireResistant().attributes(KnifeItem.createAttributes(Tiers.DIAMOND, 0.5f, -2.0f)),
                    "dragonbone"));

    /**
     * Same attribute values as the dragonbone knife, but iron tier and not fireResistant.
     */
    public static final DeferredItem<KnifeItem> KRAKENTOOTH_KNIFE = register("krakentooth_knife",
            () -> new ChefKnifeItem(Tiers.IRON,
                    new Item.Properties().attributes(KnifeItem.createAttributes(Tiers.IRON, 0.5f, -2.0f)),
                    "krakentooth"));

    /**
     * Calls DelightBlocks.HUNTERS_FEAST.get() inside the supplier. This works because the block
     * registry fires before the item registry, so the block exists by then.
     */
    public static final DeferredItem<BlockItem> HUNTERS_FEAST = register("hunters_feast",
            () -> new HuntingFeastItem(DelightBlocks.HUNTERS_FEAST.get(), new Item.Properties()));

    /**
     * Same pattern as HUNTERS_FEAST, wrapping the hotpot block.
     */
    public static final DeferredItem<BlockItem> KRAKEN_HOTPOT = register("kraken_hotpot",
            () -> new HuntingFeastItem(DelightBlocks.KRAKEN_HOTPOT.get(), new Item.Properties()));

    private DelightItems() {
    }
}
