// Stand-in for Minecraft's Block: its default state, its shape and its name from its registry id.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block {
    public Block(BlockBehaviour.Properties properties) {
    }

    /** A box given in pixels, kept in blocks. */
    public static VoxelShape box(double minX, double minY, double minZ,
                                 double maxX, double maxY, double maxZ) {
        return new VoxelShape(minX / 16.0, minY / 16.0, minZ / 16.0, maxX / 16.0, maxY / 16.0, maxZ / 16.0);
    }

    public BlockState defaultBlockState() {
        return new BlockState(this);
    }

    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return box(0.0, 0.0, 0.0, 16.0, 16.0, 16.0);
    }

    public String getDescriptionId() {
        return BuiltInRegistries.BLOCK.getKey(this).toLanguageKey("block");
    }
}
