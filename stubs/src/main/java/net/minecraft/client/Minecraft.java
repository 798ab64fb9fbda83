// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    public ClientLevel level;
    public LocalPlayer player;
    public boolean paused;

    public boolean isPaused() {
        return paused;
    }
}
