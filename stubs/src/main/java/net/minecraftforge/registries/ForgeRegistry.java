// Stand-in for Forge's ForgeRegistry.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
  private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

  public void register(ResourceLocation key, V value) { entries.put(key, value); }
  /**
   * Missing keys give null here; Forge returns the registry default.
   */
  public V getValue(ResourceLocation key) { return entries.get(key); }
  public Set<ResourceLocation> getKeys() { return entries.keySet(); }

  public ResourceLocation getKey(V value) {
    return entries.keySet().stream().filter(key -> entries.get(key) == value).findFirst().orElse(null);
  }
}
