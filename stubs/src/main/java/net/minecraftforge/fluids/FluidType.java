// Stand-in for Forge's FluidType.
package net.minecraftforge.fluids;

import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;

public class FluidType {
  private Object renderProperties;

  /**
   * Forge takes Properties instead; here the tint fixes getTintColor().
   */
  public FluidType(int tint) {
    renderProperties = new IClientFluidTypeExtensions() {
      public int getTintColor() { return tint; }
    };
  }

  public Object getRenderPropertiesInternal() { return renderProperties; }
}
