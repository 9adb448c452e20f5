// Stand-in for Forge's FMLJavaModLoadingContext.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModLoadingContext;

public class FMLJavaModLoadingContext {
  public static FMLJavaModLoadingContext get() { return new FMLJavaModLoadingContext(); }

  public EventBus getModEventBus() { return ModLoadingContext.get().bus; }
}
