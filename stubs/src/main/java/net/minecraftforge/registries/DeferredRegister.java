// Stand-in for Forge's DeferredRegister.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DeferredRegister<T> {
  private final ForgeRegistry<T> registry;
  private final String modid;
  private final Map<RegistryObject<?>, Supplier<? extends T>> entries = new LinkedHashMap<>();

  private DeferredRegister(ForgeRegistry<T> registry, String modid) {
    this.registry = registry;
    this.modid = modid;
  }

  public static <B> DeferredRegister<B> create(ForgeRegistry<B> registry, String modid) { return new DeferredRegister<>(registry, modid); }
  public void register(EventBus bus) { bus.register(this); }

  /**
   * Forge throws on duplicate names or late registration; this stub never checks.
   */
  public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
    final RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modid, name));
    entries.put(object, supplier);
    return object;
  }

  @SubscribeEvent
  public void onRegister(RegisterEvent event) {
    // Runs on every RegisterEvent; Forge acts only for its own registry.
    entries.forEach((object, supplier) -> registry.register(object.id, (T) (object.value = supplier.get())));
  }
}
