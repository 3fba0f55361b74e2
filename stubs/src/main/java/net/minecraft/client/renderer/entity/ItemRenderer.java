// Stand-in for the host: item renderer (net.minecraft.client.renderer.entity.ItemRenderer); records each drawn stack with its position from the pose.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public class ItemRenderer {
    /** Stand-in record: a copy of the stack, its position (world space in a level frame), model and tint 0. */
    public record Rendered(ItemStack stack, ItemDisplayContext context, Vec3 pos, BakedModel model, int tint) {
        @Override public String toString() {
            return String.format("%s %s at %.2f,%.2f,%.2f model %s%s", stack, context, pos.x, pos.y, pos.z, model, tint == -1 ? "" : String.format(" tint #%08X", tint));
        }
    }

    public final List<Rendered> rendered = new ArrayList<>();

    public void renderStatic(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack,
                             MultiBufferSource buffer, @Nullable Level level, int seed) {
        if (!stack.isEmpty()) render(stack, context, false, poseStack, buffer, light, overlay, getModel(stack, level, null, seed));
    }

    public BakedModel getModel(ItemStack stack, @Nullable Level level, @Nullable LivingEntity entity, int seed) {
        var name = ModelResourceLocation.inventory(BuiltInRegistries.ITEM.getKey(stack.getItem()));
        return Minecraft.getInstance().bakedModels.computeIfAbsent(name, n -> new SimpleBakedModel(n.id()));
    }

    public void render(ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack,
                       MultiBufferSource buffer, int combinedLight, int combinedOverlay, BakedModel model) {
        if (stack.isEmpty()) return;
        Vector3f t = poseStack.last().pose().getTranslation(new Vector3f());
        int tint = Minecraft.getInstance().getItemColors().getColor(stack, 0);
        rendered.add(new Rendered(stack.copy(), context, LevelRenderer.frameOrigin.add(t.x, t.y, t.z), model, tint));
    }
}
