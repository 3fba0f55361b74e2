// Stand-in for the host: the client's shared buffers (net.minecraft.client.renderer.RenderBuffers); one recording buffer source.
package net.minecraft.client.renderer;

public class RenderBuffers {
    private final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource();
    public MultiBufferSource.BufferSource bufferSource() { return bufferSource; }
}
