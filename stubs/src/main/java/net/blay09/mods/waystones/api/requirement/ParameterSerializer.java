// Stand-in for Waystones' ParameterSerializer: reads a modifier's parameter from config text.
package net.blay09.mods.waystones.api.requirement;

public interface ParameterSerializer<T> {
    Class<T> getType();

    T deserialize(String value);
}
