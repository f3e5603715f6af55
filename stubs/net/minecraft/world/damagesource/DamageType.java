// Stand-in for Minecraft's DamageType: the message id that names its death messages.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {
}
