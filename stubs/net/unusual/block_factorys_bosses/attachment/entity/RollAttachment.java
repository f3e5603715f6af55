// Stand-in for the bosses mod's roll attachment: whether a player is mid-roll, set by the host.
package net.unusual.block_factorys_bosses.attachment.entity;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.player.Player;

public final class RollAttachment {
    private static final Map<Player, RollAttachment> ATTACHMENTS = new WeakHashMap<>();

    private boolean rolling;

    public static RollAttachment fromPlayer(Player player) {
        return ATTACHMENTS.computeIfAbsent(player, ignored -> new RollAttachment());
    }

    public boolean isRolling() {
        return rolling;
    }

    public void setRolling(boolean rolling) {
        this.rolling = rolling;
    }
}
