/*
 * Food item that applies its listed status effects when eaten, but only while the config enables
 * effects. Its tooltip lists each bonus with its level and duration, followed by the effect's
 * description. An optional note line comes last. The bonus list is copied at construction and
 * exposed read-only through an accessor.
 */
package com.dordavio.bossesrisedelight.item;

import com.dordavio.bossesrisedelight.DelightConfig;
import com.dordavio.bossesrisedelight.effect.MealBonus;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectUtil;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import vectorwing.farmersdelight.common.item.ConsumableItem;

/**
 * Consumable meal with optional (configurable) temporary status effects.
 */
public final class HuntingMealItem extends ConsumableItem {
    /**
     * Tooltip key suffix for the closing note; null means no note line.
     */
    private final String note;
    private final List<MealBonus> bonuses;

    public HuntingMealItem(final Item.Properties properties, final String note) {
        // Meals without bonuses get an empty list, so eating them applies nothing and the bonus
        // tooltip section is skipped.
        this(properties, note, List.of());
    }

    public HuntingMealItem(final Item.Properties properties, final String note, final List<MealBonus> bonuses) {
        super(properties, true);
        this.note = note;
        // List.copyOf makes an unmodifiable copy and throws on a null list or null elements, so
        // later changes by the caller don't reach the item.
        this.bonuses = List.copyOf(bonuses);
    }

    @Override
    public void affectConsumer(final ItemStack stack, final Level level, final LivingEntity consumer) {
        // The config is checked on each consumption, so toggling it changes what later meals do.
        if (DelightConfig.effectsEnabled()) {
            for (final MealBonus bonus : this.bonuses) {
                consumer.addEffect(bonus.instance());
            }
        }
    }

    /**
     * Returns the unmodifiable list; callers cannot add or remove bonuses.
     */
    public List<MealBonus> bonuses() {
        return this.bonuses;
    }

    @Override
    public void appendHoverText(
            final ItemStack stack,
            final Item.TooltipContext context,
            final List<Component> lines,
            final TooltipFlag flag
    ) {
        super.appendHoverText(stack, context, lines, flag);
        if (!this.bonuses.isEmpty()) {
            lines.add(Component.translatable("tooltip.bossesrise_delight.battle_meal").withStyle(ChatFormatting.DARK_AQUA));
            for (final MealBonus bonus : this.bonuses) {
                final String key = bonus.effect().value().getDescriptionId();
                // A multiplier of 1.0F shows the duration unscaled, converted using the context's
                // tick rate.
                final Component length = MobEffectUtil.formatDuration(bonus.instance(), 1.0F, context.tickRate());
                // Amplifier 0 shows the bare effect name. Amplifier 1 adds the "potion.potency.1"
                // suffix, which Minecraft's lang files render as level II.
                final Component effect = bonus.amplifier() > 0
                        ? Component.translatable("potion.withAmplifier",
                        Component.translatable(key), Component.translatable("potion.potency." + bonus.amplifier()))
                        : Component.translatable(key);
                lines.add(Component.translatable("tooltip.bossesrise_delight.bonus", effect, length)
                        .withStyle(ChatFormatting.BLUE));
                // Assumes each effect has a ".description" translation key; a missing key shows
                // the raw key.
                lines.add(Component.translatable(key + ".description").withStyle(ChatFormatting.GRAY));
            }
        }
        if (this.note != null) {
            lines.add(Component.translatable("tooltip.bossesrise_delight." + this.note).withStyle(ChatFormatting.GRAY));
        }
    }
}
