// Stand-in for the host: net.minecraft.client.renderer.entity.ItemRenderer (records drawn stacks).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.joml.Vector3f;

public class ItemRenderer {
    public final List<String> rendered = new ArrayList<>();

    public void renderStatic(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack, MultiBufferSource buffer, Level level, int seed) {
        render(stack, context, false, poseStack, buffer, light, overlay, getModel(stack, level, null, seed));
    }

    /**
     * Looks up the inventory model by item id alone, ignoring level, entity, seed and item
     * overrides.
     */
    public BakedModel getModel(ItemStack stack, Level level, LivingEntity entity, int seed) {
        return Minecraft.getInstance().bakedModels.get(ModelResourceLocation.inventory(BuiltInRegistries.ITEM.getKey(stack.getItem())));
    }

    /**
     * Records a text line instead of drawing; leftHand and the light values are ignored.
     */
    public void render(ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack,
                       MultiBufferSource buffer, int combinedLight, int combinedOverlay, BakedModel model) {
        if (stack.isEmpty()) return;
        var t = poseStack.last().pose().getTranslation(new Vector3f());
        int tint = Minecraft.getInstance().getItemColors().getColor(stack, 0);
        rendered.add(String.format("%s %s at %.2f,%.2f,%.2f model %s%s", stack, context, t.x, t.y, t.z, model, tint == -1 ? "" : String.format(" tint #%08X", tint)));
    }
}
