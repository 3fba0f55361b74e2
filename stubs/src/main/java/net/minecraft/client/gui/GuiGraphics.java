// Stand-in for the host: GUI draw context (net.minecraft.client.gui.GuiGraphics); a pose stack over a buffer source.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    private final MultiBufferSource.BufferSource bufferSource;
    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) { this.bufferSource = bufferSource; }
    public PoseStack pose() { return pose; }
    public MultiBufferSource.BufferSource bufferSource() { return bufferSource; }
}
