/*
 * Knife item that keeps the base knife behaviour and adds tooltip lines. After the base tooltip it
 * adds the profile line, then one hunting line chosen from the config, then three fixed lines. If
 * the config spec is not loaded yet, the tooltip falls back to a bonus of 2 and treats ingredient
 * drops as enabled.
 */
package com.dordavio.bossesrisedelight.item;

import com.dordavio.bossesrisedelight.DelightConfig;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;

import vectorwing.farmersdelight.common.item.KnifeItem;

/**
 * Farmer's Delight knife whose tooltip describes its profile and the configured boss-hunting bonus.
 */
public final class ChefKnifeItem extends KnifeItem {
    /**
     * Suffix appended to the tooltip key prefix to pick the profile line, so each profile needs a
     * matching translation.
     */
    private final String profile;

    public ChefKnifeItem(final Tier tier, final Item.Properties properties, final String profile) {
        super(tier, properties);
        this.profile = profile;
    }

    @Override
    public void appendHoverText(
            final ItemStack stack,
            final Item.TooltipContext context,
            final List<Component> lines,
            final TooltipFlag flag
    ) {
        super.appendHoverText(stack, context, lines, flag);
        final String prefix = "tooltip.bossesrise_delight.knife.";
        lines.add(Component.translatable(prefix + profile).withStyle(ChatFormatting.GRAY));
        // Config values are read only when the spec is loaded; otherwise the fixed defaults below
        // are used.
        final boolean loaded = DelightConfig.SPEC.isLoaded();
        final int bonus = loaded ? DelightConfig.KNIFE_BONUS.get() : 2;
        final boolean dropsOn = !loaded || DelightConfig.INGREDIENT_DROPS.get();
        // A zero or negative bonus, or disabled drops, shows the disabled line. For example, a
        // loaded bonus of 3 with drops on shows the "hunting" line with 3 as its argument.
        if (dropsOn && bonus > 0) {
            // The "hunting_default" key marks that the number shown is the fallback rather than a
            // configured value.
            lines.add(
                    Component.translatable(prefix + (loaded ? "hunting" : "hunting_default"), bonus)
                            .withStyle(ChatFormatting.GOLD));
        } else {
            lines.add(Component.translatable(prefix + "hunting_disabled").withStyle(ChatFormatting.DARK_GRAY));
        }
        lines.add(Component.translatable(prefix + "condition").withStyle(ChatFormatting.GRAY));
        lines.add(Component.translatable(prefix + "shared").withStyle(ChatFormatting.DARK_GRAY));
        lines.add(Component.translatable(prefix + "utility").withStyle(ChatFormatting.GRAY));
    }
}
