// Stand-in for the host: net.minecraft.world.item.ItemDisplayContext (model transforms).
package net.minecraft.world.item;

public enum ItemDisplayContext { NONE, GUI, GROUND, FIXED }
