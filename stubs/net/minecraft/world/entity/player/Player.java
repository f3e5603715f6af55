// Stand-in for Minecraft's Player: the item in the main hand, and the items handed to the player.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public ItemStack mainHand = ItemStack.EMPTY;
    public final List<ItemStack> inventory = new ArrayList<>();

    public Player(Level level) {
        super(level);
    }

    public ItemStack getMainHandItem() {
        return mainHand;
    }
}
