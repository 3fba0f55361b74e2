// Stand-in for the host: net.minecraft.world.InteractionResult (click result).
package net.minecraft.world;

public enum InteractionResult { SUCCESS, CONSUME, PASS, FAIL }
