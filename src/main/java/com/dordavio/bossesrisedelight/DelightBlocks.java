/*
 * Registers the two placeable feast blocks, both HuntingFeastBlock with strength 0.5, wood or
 * metal sound, and noOcclusion. Each receives its serving item as a supplier rather than as an
 * item, so building the block here calls no DelightItems get() directly. The final boolean
 * argument is the only other difference besides sound.
 */
package com.dordavio.bossesrisedelight;

import com.dordavio.bossesrisedelight.item.HuntingFeastBlock;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

import vectorwing.farmersdelight.common.block.FeastBlock;

public final class DelightBlocks {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(BossesRiseDelight.MOD_ID);

    /**
     * The field type is FeastBlock while the supplier builds HuntingFeastBlock, so
     * HuntingFeastBlock must extend FeastBlock.
     */
    public static final DeferredBlock<FeastBlock> HUNTERS_FEAST = BLOCKS.register("hunters_feast",
            () -> new HuntingFeastBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.WOOD).noOcclusion(),
                    () -> DelightItems.HUNTERS_FEAST_SERVING.get(), false));

    /**
     * Built the same way as the feast above, with metal sound and the hotpot shape.
     */
    public static final DeferredBlock<FeastBlock> KRAKEN_HOTPOT = BLOCKS.register("kraken_hotpot",
            () -> new HuntingFeastBlock(BlockBehaviour.Properties.of().strength(0.5f).sound(SoundType.METAL).noOcclusion(),
                    () -> DelightItems.KRAKEN_HOTPOT_SERVING.get(), true));

    private DelightBlocks() {
    }
}
