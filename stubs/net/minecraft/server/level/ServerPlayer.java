// Stand-in for Minecraft's ServerPlayer: keeps the last message sent to the player's screen.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public Component lastMessage;

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        lastMessage = message;
    }
}
