// Stand-in for Minecraft's BlockState: a placed block and its property values.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;

public final class BlockState {
    private final Block block;
    private final Map<String, Integer> values = new HashMap<>();

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public int getValue(String property) {
        return values.get(property);
    }

    /**
     * This changes this state in place, whereas Minecraft returns another state and leaves this
     * one unchanged.
     */
    public BlockState setValue(String property, int value) {
        values.put(property, value);
        return this;
    }
}
