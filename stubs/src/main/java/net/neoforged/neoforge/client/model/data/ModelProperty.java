// Stand-in for the host: net.neoforged.neoforge.client.model.data.ModelProperty (model data key).
package net.neoforged.neoforge.client.model.data;

public class ModelProperty<T> {}
