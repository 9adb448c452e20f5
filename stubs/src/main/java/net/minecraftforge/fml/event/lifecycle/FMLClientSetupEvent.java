// Stand-in for Forge's FMLClientSetupEvent.
package net.minecraftforge.fml.event.lifecycle;

import java.util.concurrent.Executor;

public record FMLClientSetupEvent(Executor mainThread) {
  /**
   * Forge's enqueueWork returns a CompletableFuture; this returns nothing.
   */
  public void enqueueWork(Runnable work) { mainThread.execute(work); }
}
