// Stand-in for Minecraft's BlockItem: the item that places a block, named after it.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    /** Placing sets the block down in its placement state. */
    public BlockState place() {
        return block.defaultBlockState();
    }

    @Override
    public String getDescriptionId() {
        return block.getDescriptionId();
    }
}
