// Stand-in for the host: net.minecraft.client.Camera (view point, at the origin).
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public class Camera {
    public Vec3 getPosition() { return Vec3.ZERO; }
}
