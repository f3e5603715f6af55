// Stand-in for Minecraft's Attributes: the attributes the mod touches, with their default base values.
package net.minecraft.world.entity.ai.attributes;

public enum Attributes {
    ARMOR(0.0), ATTACK_DAMAGE(1.0), ATTACK_SPEED(4.0), MAX_HEALTH(20.0), MOVEMENT_SPEED(0.1);

    public final double defaultValue;

    Attributes(double defaultValue) {
        this.defaultValue = defaultValue;
    }
}
