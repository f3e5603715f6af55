/*
 * Adds one gray tooltip line after the base item's lines. The line is the translation of
 * tooltip.bossesrise_delight.<note>, and the note is fixed for the item when it is constructed.
 */
package com.dordavio.bossesrisedelight.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * Seasoning ingredient whose tooltip carries a note, shown the way HuntingMealItem shows its note.
 */
public final class SeasoningItem extends Item {
    private final String note;

    public SeasoningItem(final Item.Properties properties, final String note) {
        super(properties);
        this.note = note;
    }

    @Override
    public void appendHoverText(
            final ItemStack stack,
            final Item.TooltipContext context,
            final List<Component> lines,
            final TooltipFlag flag
    ) {
        super.appendHoverText(stack, context, lines, flag);
        // Added after the base lines so the note always comes last. ItemsTest expects it as a
        // seasoning's only line.
        lines.add(Component.translatable("tooltip.bossesrise_delight." + this.note).withStyle(ChatFormatting.GRAY));
    }
}
