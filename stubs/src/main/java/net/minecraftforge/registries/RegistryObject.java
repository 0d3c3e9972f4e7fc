// Stand-in for Forge 47 (not Forge): a handle to an entry that a DeferredRegister will register.
package net.minecraftforge.registries;

/**
 * Holds nothing; Forge's resolves the entry through get().
 */
public class RegistryObject<T> {
}
