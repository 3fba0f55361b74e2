// Stand-in for the host: net.createmod.ponder.api.PonderPalette (outline colours).
package net.createmod.ponder.api;

public enum PonderPalette { GREEN }
