/*
 * Global loot modifier that adds a rolled amount of one ingredient to the loot it is applied to.
 * The amount is rolled between a minimum and maximum, multiplied by the configured drop
 * multiplier, and raised by the configured knife bonus when the last player to deal damage holds a
 * knife-tagged item in the main hand. It is then split into stacks no larger than the item's
 * default max stack size. It does nothing while ingredient drops are disabled in the config.
 */
package com.dordavio.bossesrisedelight.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.dordavio.bossesrisedelight.DelightConfig;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

/**
 * Adds raw ingredients to boss loot, scaled by the drop multiplier.
 * Kills by a player holding an item tagged {@code c:tools/knife} in the main hand get a bonus on top.
 */
public final class BossIngredientModifier extends LootModifier {
    /**
     * Reads the loot conditions, an item id and two counts from JSON. Each count must lie between
     * 1 and 64.
     */
    public static final MapCodec<BossIngredientModifier> CODEC = RecordCodecBuilder.mapCodec(instance -> codecStart(instance)
            .and(instance.group(
                    BuiltInRegistries.ITEM.byNameCodec()
                            .fieldOf("ingredient")
                            .forGetter(modifier -> modifier.ingredient),
                    Codec.intRange(1, 64)
                            .fieldOf("minimum")
                            .forGetter(modifier -> modifier.minimum),
                    Codec.intRange(1, 64)
                            .fieldOf("maximum")
                            .forGetter(modifier -> modifier.maximum)))
            .apply(instance, BossIngredientModifier::new));

    /**
     * Shared cross-mod knife tag, so knives from any mod that tags them count for the bonus.
     */
    private static final TagKey<Item> KNIVES =
            TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("c", "tools/knife"));

    private final Item ingredient;
    private final int minimum;
    private final int maximum;

    public BossIngredientModifier(
            final LootItemCondition[] conditions,
            final Item ingredient,
            final int minimum,
            final int maximum
    ) {
        super(conditions);
        this.ingredient = ingredient;
        this.minimum = minimum;
        // A maximum below the minimum is raised to it, so the roll range below is never negative.
        this.maximum = Math.max(minimum, maximum);
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(final ObjectArrayList<ItemStack> lootItems, final LootContext context) {
        if (!DelightConfig.INGREDIENT_DROPS.get()) {
            return lootItems;
        }
        final Player killer = context.getParamOrNull(LootContextParams.LAST_DAMAGE_PLAYER);
        // The roll is inclusive of both ends. For example, minimum 2 and maximum 4 give
        // nextInt(3), so 2 to 4.
        int amount = this.minimum + context.getRandom().nextInt(this.maximum - this.minimum + 1);
        // The multiplier scales only the roll. A roll of 3 with multiplier 2 gives 6, then a knife
        // bonus of 2 makes 8, since the bonus is not multiplied.
        amount *= DelightConfig.DROP_MULTIPLIER.get();
        if (killer != null && killer.getMainHandItem().is(KNIVES)) {
            amount += DelightConfig.KNIFE_BONUS.get();
        }
        // Split the total into stacks no larger than the ingredient's max stack size
        while (amount > 0) {
            // For example, 70 with a max stack of 64 adds stacks of 64 and 6. A total of zero or
            // less adds nothing.
            final int stackSize = Math.min(amount, this.ingredient.getDefaultMaxStackSize());
            lootItems.add(new ItemStack(this.ingredient, stackSize));
            amount -= stackSize;
        }
        return lootItems;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
