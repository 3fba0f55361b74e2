// Stand-in for the host: a player (net.minecraft.world.entity.player.Player); a named living entity.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final String name;

    /** Stand-in constructor: level and name; no profile, inventory or game mode. */
    public Player(Level level, String name) {
        super(level, 0.6f, 1.8f);
        this.name = name;
    }

    public Component getName() { return Component.literal(name); }
    @Override public String toString() { return "Player[" + name + "]"; }
}
