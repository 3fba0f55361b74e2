// Stand-in for the host: sound categories (net.minecraft.sounds.SoundSource); MC's volume sliders.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER, MUSIC, RECORDS, WEATHER, BLOCKS, HOSTILE, NEUTRAL, PLAYERS, AMBIENT, VOICE
}
