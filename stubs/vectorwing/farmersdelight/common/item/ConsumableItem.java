// Stand-in for the cooking mod's ConsumableItem: eating gives the food's effects by their chance, calls
// affectConsumer and leaves the craft remainder. The food-effect tooltip lines are not drawn here.
package vectorwing.farmersdelight.common.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ConsumableItem extends Item {
    public ConsumableItem(Item.Properties properties, boolean hasFoodEffectTooltip) {
        super(properties);
    }

    /** Eats one of the stack; returns what stays in the hand. */
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity consumer) {
        for (FoodProperties.PossibleEffect effect : getFoodProperties().effects()) {
            if (level.random.nextFloat() < effect.probability()) {
                consumer.addEffect(effect.effect().get());
            }
        }
        affectConsumer(stack, level, consumer);
        stack.shrink(1);
        return getCraftingRemainingItem() == null ? stack : new ItemStack(getCraftingRemainingItem());
    }

    public void affectConsumer(ItemStack stack, Level level, LivingEntity consumer) {
    }
}
