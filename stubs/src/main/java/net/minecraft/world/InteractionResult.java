// Stand-in for the host: result of a use or wrench action (net.minecraft.world.InteractionResult); tells the caller whether the click was consumed.
package net.minecraft.world;

public enum InteractionResult { SUCCESS, SUCCESS_NO_ITEM_USED, CONSUME, CONSUME_PARTIAL, PASS, FAIL }
