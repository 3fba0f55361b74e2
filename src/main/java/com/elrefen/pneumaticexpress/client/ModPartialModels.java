/*
 * Builds one set of Flywheel partial models per pipe style for Create's pipe attachment
 * components. For each component type and each of the six directions, it points at
 * block/<folder>/<component in lower case>/<direction name> in this mod's namespace, for example
 * frosted_fluid_pipe/<component>/north. All four sets are static fields, so the models are created
 * when the class first loads.
 */
package com.elrefen.pneumaticexpress.client;

import com.elrefen.pneumaticexpress.CreatePneumaticExpress;
import com.simibubi.create.content.fluids.FluidTransportBehaviour;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;

public class ModPartialModels {
    public record PipeModelSet(
            Map<FluidTransportBehaviour.AttachmentTypes.ComponentPartials, Map<Direction, PartialModel>> attachments
    ) {
    }

    public static final PipeModelSet TRANSPARENT_PIPE = createPipeModelSet("transparent_fluid_pipe");
    public static final PipeModelSet CLEAR_PIPE = createPipeModelSet("clear_fluid_pipe");
    public static final PipeModelSet FROSTED_PIPE = createPipeModelSet("frosted_fluid_pipe");
    public static final PipeModelSet TINTED_FROSTED_PIPE = createPipeModelSet("tinted_frosted_pipe");

    private static PipeModelSet createPipeModelSet(String folder) {
        Map<FluidTransportBehaviour.AttachmentTypes.ComponentPartials, Map<Direction, PartialModel>> attachments =
                new EnumMap<>(FluidTransportBehaviour.AttachmentTypes.ComponentPartials.class);

        for (FluidTransportBehaviour.AttachmentTypes.ComponentPartials type : FluidTransportBehaviour.AttachmentTypes.ComponentPartials.values()) {
            Map<Direction, PartialModel> byDir = new EnumMap<>(Direction.class);
            String typeName = type.name().toLowerCase(Locale.ROOT);

            for (Direction dir : Direction.values()) {
                byDir.put(dir, block(folder + "/" + typeName + "/" + dir.getSerializedName()));
            }

            attachments.put(type, byDir);
        }

        return new PipeModelSet(attachments);
    }

    private static PartialModel block(String path) {
        return PartialModel.of(ResourceLocation.fromNamespaceAndPath(CreatePneumaticExpress.MOD_ID, "block/" + path));
    }

    /**
     * Empty on purpose: calling it only forces the class to load, which creates the static model
     * sets above.
     */
    public static void init() {}
}
