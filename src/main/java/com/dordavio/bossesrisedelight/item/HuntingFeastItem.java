package com.dordavio.bossesrisedelight.item;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Item form of a feast block; placing it sets down the full feast.
 */
public final class HuntingFeastItem extends BlockItem {
    public HuntingFeastItem(final Block block, final Item.Properties properties) {
        super(block, properties);
    }
}
