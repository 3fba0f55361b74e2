// Stand-in for the host: Create's behaviour key (com.simibubi.create.foundation.blockEntity.behaviour.BehaviourType); identifies one kind of behaviour.
package com.simibubi.create.foundation.blockEntity.behaviour;

public class BehaviourType<T extends BlockEntityBehaviour> {
}
