// Stand-in for the host: a model data key (net.neoforged.neoforge.client.model.data.ModelProperty); compared by identity.
package net.neoforged.neoforge.client.model.data;

public class ModelProperty<T> {
}
