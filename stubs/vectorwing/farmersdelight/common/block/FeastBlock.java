// Stand-in for the cooking mod's FeastBlock: a placed feast holds 4 servings; taking one hands the serving
// item to the player and lowers SERVINGS. What stays once it is empty (hasLeftovers) is the game world's.
package vectorwing.farmersdelight.common.block;

import java.util.function.Supplier;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class FeastBlock extends Block {
    public static final String SERVINGS = "servings";

    private final Supplier<Item> servingItem;

    public FeastBlock(BlockBehaviour.Properties properties, Supplier<Item> servingItem, boolean hasLeftovers) {
        super(properties);
        this.servingItem = servingItem;
    }

    @Override
    public BlockState defaultBlockState() {
        return super.defaultBlockState().setValue(SERVINGS, 4);
    }

    /** An empty feast hands out nothing. */
    public ItemStack takeServing(BlockState state, Player player) {
        int servings = state.getValue(SERVINGS);
        if (servings == 0) {
            return ItemStack.EMPTY;
        }
        state.setValue(SERVINGS, servings - 1);
        ItemStack serving = new ItemStack(servingItem.get());
        player.inventory.add(serving);
        return serving;
    }
}
