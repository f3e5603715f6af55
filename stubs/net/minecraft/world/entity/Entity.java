// Stand-in for Minecraft's Entity: a 0.6 x 1.8 body in a level, with motion, air, a team and a name.
// The host sets the public fields that the game would set from movement and the world.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private Vec3 deltaMovement = Vec3.ZERO;
    private int airSupply = 300;
    public Component name = Component.literal("Entity");
    public String team;
    public boolean sprinting;
    public boolean onGround = true;
    public boolean inWater;
    public Vec3 lookAngle = new Vec3(0.0, 0.0, 1.0);
    public boolean hasImpulse;
    public boolean hurtMarked;

    /**
     * Joins the level's entity list as soon as it is built; the game adds an entity to its level
     * through a separate call.
     */
    protected Entity(Level level) {
        this.level = level;
        level.entities.add(this);
    }

    public Level level() {
        return level;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getBbHeight() {
        return 1.8F;
    }

    /**
     * Every entity here has the same box, whatever its type or pose.
     */
    public AABB getBoundingBox() {
        return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + getBbHeight(), z + 0.3);
    }

    public double distanceToSqr(Entity other) {
        return (x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z);
    }

    public UUID getUUID() {
        return uuid;
    }

    public Component getDisplayName() {
        return name;
    }

    public boolean isAlliedTo(Entity other) {
        return team != null && team.equals(other.team);
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public boolean onGround() {
        return onGround;
    }

    public boolean isInWater() {
        return inWater;
    }

    public Vec3 getLookAngle() {
        return lookAngle;
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public int getAirSupply() {
        return airSupply;
    }

    public void setAirSupply(int airSupply) {
        this.airSupply = airSupply;
    }

    public int getMaxAirSupply() {
        return 300;
    }

    /**
     * This tick does nothing, while the game's entity tick runs base work such as fire and portal
     * timers.
     */
    public void tick() {
    }
}
