// Stand-in for the host: com.simibubi.create.foundation.blockEntity.behaviour.BehaviourType.
package com.simibubi.create.foundation.blockEntity.behaviour;

public class BehaviourType<T extends BlockEntityBehaviour> {}
