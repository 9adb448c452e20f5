// Stand-in for Forge's ModLoadingContext.
package net.minecraftforge.fml;

import java.util.*;
import java.util.function.Supplier;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
  static ModLoadingContext current;
  public final String modId;
  public final EventBus bus = new EventBus();
  final List<ModConfig> configs = new ArrayList<>();
  private final Map<Class<?>, Supplier<?>> extensions = new HashMap<>();

  ModLoadingContext(String modId) { this.modId = modId; }

  public static ModLoadingContext get() { return current; }
  public <T> void registerExtensionPoint(Class<T> point, Supplier<T> extension) { extensions.put(point, extension); }
  public <T> T getExtension(Class<T> point) { return point.cast(extensions.get(point).get()); }
  public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) { configs.add(new ModConfig(type, spec, modId)); }
}
