// Stand-in for the host: dev.engine_room.flywheel.lib.model.baked.PartialModel (standalone model).
package dev.engine_room.flywheel.lib.model.baked;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;

public final class PartialModel {
    public static final Map<ResourceLocation, PartialModel> ALL = new HashMap<>();
    private final ResourceLocation modelLocation;
    private BakedModel bakedModel;
    private PartialModel(ResourceLocation modelLocation) { this.modelLocation = modelLocation; }
    public static PartialModel of(ResourceLocation modelLocation) { return ALL.computeIfAbsent(modelLocation, PartialModel::new); }
    public BakedModel get() { return bakedModel; }
    public ResourceLocation modelLocation() { return modelLocation; }
    public void set(BakedModel bakedModel) { this.bakedModel = bakedModel; }
}
