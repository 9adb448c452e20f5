// Stand-in for Minecraft's AbstractSliderButton.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
  protected double f_93577_;

  public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
    super(x, y, width, height, message);
    f_93577_ = value;
  }

  protected abstract void m_5695_();
  protected abstract void m_5697_();

  public void m_5716_(double mouseX, double mouseY) {
    f_93577_ = Math.max(0, Math.min(1, (mouseX - (x + 4)) / (f_93618_ - 8)));
    // Both hooks run on every click here; the game's slider skips one of them when the clamped
    // value did not change.
    m_5697_();
    m_5695_();
  }
}
