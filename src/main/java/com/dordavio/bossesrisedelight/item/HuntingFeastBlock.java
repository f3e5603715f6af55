/*
 * Feast block whose selection shape depends on a flag fixed at construction: a hotpot or a
 * platter.
 */
package com.dordavio.bossesrisedelight.item;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import vectorwing.farmersdelight.common.block.FeastBlock;

/**
 * Feast block with its own shape: a wide, low hotpot, or a platter that flattens once empty.
 */
public final class HuntingFeastBlock extends FeastBlock {
    private final boolean hotpot;

    public HuntingFeastBlock(final BlockBehaviour.Properties properties, final Supplier<Item> servingItem, final boolean hotpot) {
        super(properties, servingItem, true);
        this.hotpot = hotpot;
    }

    @Override
    public VoxelShape getShape(
            final BlockState state,
            final BlockGetter level,
            final BlockPos pos,
            final CollisionContext context
    ) {
        if (hotpot) {
            // The hotpot is full width on x, inset 2 pixels on z and 5 pixels tall, whatever the
            // servings.
            return Block.box(0.0D, 0.0D, 2.0D, 16.0D, 5.0D, 14.0D);
        }
        // The platter is inset 2 pixels on every side. It is 5 pixels tall while servings remain
        // and 1 pixel once SERVINGS reaches 0.
        return Block.box(2.0D, 0.0D, 2.0D, 14.0D, state.getValue(SERVINGS) == 0 ? 1.0D : 5.0D, 14.0D);
    }
}
