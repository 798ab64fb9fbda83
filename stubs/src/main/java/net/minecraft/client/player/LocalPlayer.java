// Stand-in for Minecraft's client player.
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;

public class LocalPlayer extends Entity {
    public final List<Component> overlayMessages = new ArrayList<>();

    public LocalPlayer(ClientLevel level, BlockPos pos) {
        super(BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse("player")), pos);
        level.addEntity(this);
    }

    /**
     * Prints the text with an [overlay] prefix instead of showing it above the hotbar as Minecraft
     * does.
     */
    public void sendOverlayMessage(Component message) {
        overlayMessages.add(message);
        System.out.println("[overlay] " + message.getString());
    }
}
