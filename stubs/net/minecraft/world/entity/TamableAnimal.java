// Stand-in for Minecraft's TamableAnimal: a mob that a player can tame.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class TamableAnimal extends Mob {
    private UUID ownerUUID;

    public TamableAnimal(Level level) {
        super(level);
    }

    public void tame(Player player) {
        ownerUUID = player.getUUID();
    }

    public boolean isTame() {
        return ownerUUID != null;
    }

    public UUID getOwnerUUID() {
        return ownerUUID;
    }
}
