// Stand-in for the host: a standalone model (dev.engine_room.flywheel.lib.model.baked.PartialModel); one per location, baked by the loader.
package dev.engine_room.flywheel.lib.model.baked;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;

public final class PartialModel {
    /** Stand-in lookup: every partial by its model location; the loader bakes each with set(...). */
    public static final Map<ResourceLocation, PartialModel> ALL = new ConcurrentHashMap<>();
    private final ResourceLocation modelLocation;
    private BakedModel bakedModel;
    private PartialModel(ResourceLocation modelLocation) { this.modelLocation = modelLocation; }
    public static PartialModel of(ResourceLocation modelLocation) { return ALL.computeIfAbsent(modelLocation, PartialModel::new); }
    public BakedModel get() { return bakedModel; }
    public ResourceLocation modelLocation() { return modelLocation; }
    public void set(BakedModel bakedModel) { this.bakedModel = bakedModel; }
}
